/*
 * Receives the head-comment result for the product detail screen and forwards either the
 * good-comment value or null to callShowCommentCount.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.HeadCommentResponse;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.utils.LogCat;

/**
 * Shows the good-comment count. Any unexpected or null result, or a finishing activity, passes
 * null to callShowCommentCount.
 */
public class HeadCommentListener implements OnRequestListener {

	final ProductDetailActivity activity;

	public HeadCommentListener(ProductDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj, String url) {
		LogCat.e("onSuccess_obj:" + obj + "  url: " + url);
		// A reply of any other type, such as an error object, is treated the same as no reply.
		if (!(obj instanceof HeadCommentResponse) || obj == null
				|| activity.isFinishing()) {
			ProductDetailActivity.callShowCommentCount(activity, null);
		} else {
			HeadCommentResponse responseHeadComment = (HeadCommentResponse) obj;
			ProductDetailActivity.callShowCommentCount(activity, responseHeadComment.getGoodComment());
		}
	}

	@Override
	public void onError(VolleyError volleyError, String url) {
		// Unlike onSuccess, an error while the activity is finishing makes no call at all, so the
		// count display is not touched.
		if (!activity.isFinishing()) {
			ProductDetailActivity.callShowCommentCount(activity, null);
		}
	}

}
