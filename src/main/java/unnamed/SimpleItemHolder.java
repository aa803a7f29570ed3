/*
 * Holder for a list row's title, price, sub text and image views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class SimpleItemHolder {
	public TextView titleText;
	public TextView priceText;
	public TextView subText;
	public ImageView image;
}
