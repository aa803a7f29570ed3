/*
 * Handles the version check request. Only a non-null UpdateResponse is passed to the activity's
 * version dispatch. Any other result, and any network error, falls back to startInitialization, so
 * one of these two activity calls runs in every case.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.UpdateResponse;
import com.cyvovo.tv.ui.activity.PreviewActivity;
import com.cyvovo.tv.utils.LogCat;

public class PreviewUpdateRequestListener implements OnRequestListener {
	final PreviewActivity activity;
	public PreviewUpdateRequestListener(PreviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj, String url) {
		if (null != obj && obj instanceof UpdateResponse) {
			PreviewActivity.dispatchVersionResponse(activity, obj);
		} else {
			LogCat.e("wj", "检测升级失败！");
			PreviewActivity.startInitialization(activity);
		}
	}

	@Override
	public void onError(VolleyError error, String url) {
		LogCat.e("VolleyError_obj:" + error.getMessage() + "  url: " + url);
		PreviewActivity.startInitialization(activity);
	}
}
