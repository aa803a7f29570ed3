/*
 * Plain holder for the badge, container, image, price, subtitle and title views of one home list
 * item.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class HomeListItemHolder {
    public ImageView badge;
    public RelativeLayout container;
    public ImageView image;
    public TextView price;
    public TextView subtitle;
    public TextView title;
}
