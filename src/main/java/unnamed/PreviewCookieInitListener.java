/*
 * Handles the cookie initialisation request on the preview screen. A Map result is saved as
 * cookies, and other results are ignored. On both success and error, the activity's
 * checkEnterMainWhenReady then runs, so the check happens whether or not cookies were stored.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.ui.activity.PreviewActivity;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.Map;

public class PreviewCookieInitListener implements OnRequestListener {
	final PreviewActivity activity;

	public PreviewCookieInitListener(PreviewActivity activity) {
		
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj, String url) {

		LogCat.e("初始化cookie success");
		if (obj != null) {
			SettingSharedPreference sharedPreferenceUtils = SettingSharedPreference
					.getSharedPreferenceUtils(activity);
			if (obj instanceof Map) {
				@SuppressWarnings("unchecked")
				Map<String, String> cookies = (Map<String, String>) obj;

				sharedPreferenceUtils.addCookies(cookies);

			}
		}
		PreviewActivity.checkEnterMainWhenReady(activity);
	}

	@Override
	public void onError(VolleyError error, String url) {
		LogCat.e("初始化cookie 失败");
		PreviewActivity.checkEnterMainWhenReady(activity);
	}
}
