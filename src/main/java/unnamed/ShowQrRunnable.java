/*
 * Posted by ZxingFocusListener when a product row gains focus. It hides the thumbnail and builds a
 * QR bitmap from the string DataUtils.getWXPaymentUrl returns for the row's URL and the user ID
 * cookie. It then shows the bitmap in the row's QR view and plays the zoom-in animation. The
 * bitmap is stored in the listener's qrBitmap field, which the focus-loss path recycles.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.PublicListAdapter;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;
import com.cyvovo.tv.utils.UIUtils;

class ShowQrRunnable implements Runnable {
		final ZxingFocusListener owner;
		ShowQrRunnable(ZxingFocusListener owner) {
			this.owner = owner;
		}
		@Override
		public void run() {
			owner.holder.thumbImage.setVisibility(View.INVISIBLE);
			String qrContent = DataUtils.getWXPaymentUrl(owner.paymentUrl, SettingSharedPreference.getSharedPreferenceUtils(
					PublicListAdapter.getContext(owner.adapter)).getCookie("COOKIE_USER_ID"));
			// An empty string leaves the thumbnail hidden and creates no bitmap.
			if (!TextUtils.isEmpty(qrContent)) {
				owner.qrBitmap = UIUtils.createImage(qrContent, PublicListAdapter.getContext(owner.adapter).getResources()
						.getDimensionPixelSize(R.dimen.width_300));
				DataUtils.setBackgroudBitmap(
						PublicListAdapter.getContext(owner.adapter),
						owner.holder.qrCodeImage, owner.qrBitmap);
				Animation zoomin = AnimationUtils.loadAnimation(
						PublicListAdapter.getContext(owner.adapter), R.anim.zxing_zoom_in);
				owner.holder.qrCodeImage.startAnimation(zoomin);
			}
			
		}
	}
