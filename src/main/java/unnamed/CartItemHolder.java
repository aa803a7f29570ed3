/*
 * Plain holder for the title, price, rating, sales and thumbnail views of one cart row; it has no
 * behaviour.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

public class CartItemHolder {
    public TextView oldPrice;
    public TextView price;
    public RatingBar ratingBar;
    public TextView sales;
    public ImageView thumbnail;
    public TextView title;
}
