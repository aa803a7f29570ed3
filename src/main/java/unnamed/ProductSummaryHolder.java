/*
 * Plain holder for the image, price, subtitle and title views of one product summary.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ProductSummaryHolder {
    public ImageView image;
    public TextView price;
    public TextView subtitle;
    public TextView title;
}
