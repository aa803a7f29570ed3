/*
 * Receives the result of the username and password login request. Both callbacks first close the
 * loading dialog if it exists and is showing. A ResultVo reply is treated as a refusal, and its
 * message is shown. Any other non-null object counts as a login: the username is saved, cookies
 * are stored when the object is a Map, and the activity returns result code 1000 and finishes.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.Map;

public class LoginResultListener implements OnRequestListener {

	final LoginDialogActivity activity;

	public LoginResultListener(LoginDialogActivity loginDialogActivity) {
		this.activity = loginDialogActivity;
	}

	@Override
	public void onSuccess(Object obj, String url) {

		if (null != LoginDialogActivity.getLoadingDialog(activity) && LoginDialogActivity.getLoadingDialog(activity).isShowing()) {
			LoginDialogActivity.getLoadingDialog(activity).cancel();// 关闭loading框
		}

		LogCat.e("onSuccess_obj:" + obj + "  url: " + url);
		// A null result does nothing beyond closing the dialog, so the user stays on the login
		// screen.
		if (obj != null) {
			if (obj instanceof ResultVo) {

				AlertUtils.alertAtTime(activity,
						((ResultVo) obj).getMessage(), 500);
			} else {
				LoginDialogActivity.getPreferences(activity).saveDate(
						"SHARE_KEY_USERNAME",
						LoginDialogActivity.getUsernameView(activity).getText().toString());// 保存用户名
				AlertUtils.alertAtTime(activity, "登录成功！", 500);
				SettingSharedPreference sharedPreferenceUtils = SettingSharedPreference
						.getSharedPreferenceUtils(activity);
				// Only a Map is stored as cookies; any other non-ResultVo object still completes
				// the login without storing cookies.
				if (obj instanceof Map) {
					@SuppressWarnings("unchecked")
					Map<String, String> cookies = (Map<String, String>) obj;
					sharedPreferenceUtils.addCookies(cookies);
				}
				activity.setResult(1000);
				activity.finish();
			}
		}
	}

	@Override
	public void onError(VolleyError error, String url) {
		if (null != LoginDialogActivity.getLoadingDialog(activity) && LoginDialogActivity.getLoadingDialog(activity).isShowing()) {
			LoginDialogActivity.getLoadingDialog(activity).cancel();// 关闭loading框
		}
		AlertUtils.alertAtTime(activity, "登录失败！", 500);
	}
}
