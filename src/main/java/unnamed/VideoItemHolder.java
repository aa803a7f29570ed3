/*
 * Holder for a video row's title, info text and thumbnail views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class VideoItemHolder {
	public TextView titleText;
	public TextView infoText;
	public ImageView thumb;
}
