/*
 * Plain holder for the brand, comment, price, name and sales views and the divider of one product
 * list row.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

public class ProductListHolder {
    public TextView brandText;
    public TextView commentText;
    public View divider;
    public TextView marketPriceText;
    public TextView nameText;
    public TextView priceText;
    public TextView salesText;
}
