/*
 * Applies the server's answer about whether the current product is already a favourite. A reply of
 * "0" means not favourited: the button shows the empty icon, unless isFavoriteChanged is set, in
 * which case this listener chains straight into callAddFavorite. Any other non-null reply marks
 * the product favourited and sets the session flag to true. The loading dialog is cancelled on
 * each ending path except the chained one, where this listener leaves it showing.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.utils.LogCat;

public class FavoriteStatusListener implements OnRequestListener {

	final ProductDetailActivity activity;

	public FavoriteStatusListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj, String url) {
		LogCat.e("onSuccess_obj:" + obj + "  url: " + url);
		if (obj == null || activity.isFinishing()) {
			if (ProductDetailActivity.getLoadingDialog(activity) != null
					&& ProductDetailActivity.getLoadingDialog(activity).isShowing()) {

				if (!activity.isFinishing()) {
					ProductDetailActivity.getLoadingDialog(activity).cancel();
				}
			}
		} else {
			// String.valueOf accepts any reply object, so an Integer 0 and the string "0" both
			// match, while "1" or any other text counts as favourited.
			if ("0".equals(String.valueOf(obj))) {
				ProductDetailActivity.getQrCodeLabel(activity).setText("收藏");
				if(!ProductDetailActivity.isFavoriteChanged(activity)){
					ProductDetailActivity.setSessionValid(activity, false);
					ProductDetailActivity.getCartButton(activity).setBackgroundResource(
							R.drawable.favorites);
					if (ProductDetailActivity.getLoadingDialog(activity) != null
							&& ProductDetailActivity.getLoadingDialog(activity).isShowing()) {
						ProductDetailActivity.getLoadingDialog(activity).cancel();
					}
				} else {
					ProductDetailActivity.callAddFavorite(activity);
				}
			} else {
				ProductDetailActivity.getQrCodeLabel(activity).setText("已收藏");
				ProductDetailActivity.setSessionValid(activity, true);
				ProductDetailActivity.getCartButton(activity).setBackgroundResource(
						R.drawable.favorited);
				if (ProductDetailActivity.getLoadingDialog(activity) != null
						&& ProductDetailActivity.getLoadingDialog(activity).isShowing()) {
					ProductDetailActivity.getLoadingDialog(activity).cancel();
				}
			}
		}
	}

	@Override
	public void onError(VolleyError volleyError, String url) {
		// On error only the dialog is cancelled, without an isFinishing check, and the favourite
		// label and icon stay as they were.
		if (ProductDetailActivity.getLoadingDialog(activity) != null && ProductDetailActivity.getLoadingDialog(activity).isShowing()) {
			ProductDetailActivity.getLoadingDialog(activity).cancel();
		}
	}

}
