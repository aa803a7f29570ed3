/*
 * Plain holder for the views of one product row; ZxingFocusListener and ShowQrRunnable switch the
 * visibility of its thumbImage and qrCodeImage on focus.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class ProductViewHolder {
	public RelativeLayout contentLayout;
	public TextView titleText;
	public TextView priceText;
	public ImageView thumbImage;
	public ImageView qrCodeImage;
	public Button buyButton;
	public TextView countText;
	public TextView stockText;
	public TextView tipText;
	public TextView marketPriceText;// 原价
	public ImageView badgeImage;
	public  View divider;
}
