/*
 * Handles the server reply to an add-favourite request from the product detail screen. A null
 * reply, or one that arrives while the activity is finishing, counts as a failure. Otherwise the
 * reply is read as a ResultVo, and status "1" means success. Each path records the outcome with
 * setSessionValid and alerts the user, and the loading dialog is cancelled when it is showing.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.utils.AlertUtils;

public class AddFavoriteListener implements OnRequestListener {

	final ProductDetailActivity activity;

	public AddFavoriteListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj, String url) {
		// On this failure path the dialog is not cancelled while the activity is finishing, but
		// the session flag and the alert are set either way, and the label is left unchanged.
		if (obj == null || activity.isFinishing()) {
			if (ProductDetailActivity.getLoadingDialog(activity) != null
					&& ProductDetailActivity.getLoadingDialog(activity).isShowing() ) {
				if (!activity.isFinishing()) {
					ProductDetailActivity.getLoadingDialog(activity).cancel();
				}
			}
			ProductDetailActivity.setSessionValid(activity, false);
			AlertUtils.alert(activity, "收藏失败，请重试！");
		} else {
			ResultVo resultVo = (ResultVo) obj;
			// Status is compared as a string: only "1" marks a stored favourite, and any other
			// value, including null, takes the failure branch.
			if ("1".equals(resultVo.getStatus())) {
				ProductDetailActivity.setSessionValid(activity, true);
				ProductDetailActivity.getQrCodeLabel(activity).setText("已收藏");
				ProductDetailActivity.getCartButton(activity).setBackgroundResource(
						R.drawable.favorited);
				AlertUtils.alert(activity, "收藏成功。");
			} else {
				ProductDetailActivity.setSessionValid(activity, false);
				ProductDetailActivity.getQrCodeLabel(activity).setText("收藏");
				AlertUtils.alert(activity, "收藏失败，请重试！");
			}
			if (ProductDetailActivity.getLoadingDialog(activity) != null
					&& ProductDetailActivity.getLoadingDialog(activity).isShowing() ) {
				ProductDetailActivity.getLoadingDialog(activity).cancel();
			}
		}
	}

	@Override
	public void onError(VolleyError volleyError, String url) {
		if (ProductDetailActivity.getLoadingDialog(activity) != null
				&& ProductDetailActivity.getLoadingDialog(activity).isShowing()) {
			if (!activity.isFinishing()) {
				ProductDetailActivity.getLoadingDialog(activity).cancel();
			}
		}
		ProductDetailActivity.setSessionValid(activity, false);
		ProductDetailActivity.getQrCodeLabel(activity).setText("收藏");
		AlertUtils.alert(activity, "收藏失败，请重试！");
	}

}
