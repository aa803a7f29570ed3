/*
 * Holder for a list row's title text and image view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class SmallItemHolder {
	public TextView titleText;
	public ImageView image;
}
