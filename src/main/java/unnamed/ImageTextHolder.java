/*
 * Plain holder for the image and label views of one image-with-text item.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextHolder {
    public ImageView image;
    public TextView label;
}
