/*
 * Switches a product row between its thumbnail and a payment QR code as the row's focus changes.
 * Gaining focus logs an analytics event, shows the QR view and posts ShowQrRunnable to it; later,
 * on the UI thread, that runnable builds the bitmap and stores it in qrBitmap. Losing focus
 * restores the thumbnail, hides the QR view and sets its bitmap to null, then recycles qrBitmap.
 * The fields are package-private so that ShowQrRunnable can read and write them.
 */
package unnamed;

import android.graphics.Bitmap;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.adapter.PublicListAdapter;
import com.cyvovo.tv.utils.DataUtils;

public class ZxingFocusListener implements View.OnFocusChangeListener {
	Bitmap qrBitmap;
	String paymentUrl;
	ProductViewHolder holder;
	final PublicListAdapter adapter;

	public ZxingFocusListener(PublicListAdapter adapter,
			ProductViewHolder holder, String paymentUrl) {
		this.adapter = adapter;
		this.holder = holder;
		this.paymentUrl = paymentUrl;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			MobclickAgent.onEvent(PublicListAdapter.getContext(adapter),
					"um_productlist_zxing_show_click");// 微信付款
			holder.qrCodeImage.setVisibility(View.VISIBLE);
			holder.qrCodeImage.post(new ShowQrRunnable(this));
		} else {
			holder.thumbImage.setVisibility(View.VISIBLE);
			holder.qrCodeImage.setVisibility(View.INVISIBLE);
			DataUtils.setBackgroudBitmap(PublicListAdapter.getContext(adapter),
					holder.qrCodeImage, null);
			DataUtils.recyleBitmap(qrBitmap);
			DataUtils.recyleBitmap(qrBitmap);
		}
	}
}
