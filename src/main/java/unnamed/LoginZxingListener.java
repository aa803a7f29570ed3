/*
 * Handles each QR-code login poll response and schedules the next poll. A successful response is
 * ignored unless it is non-null and the activity still reports polling as active. A ResultVo reply
 * means no login yet, so polling restarts no sooner than 1500 ms after the recorded start time. A
 * Map reply completes the login: it saves the username and cookies, returns code 1000 and
 * finishes. An error restarts polling with 500 ms spacing instead.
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

public class LoginZxingListener implements OnRequestListener {
	
	final LoginDialogActivity activity;

	public LoginZxingListener(LoginDialogActivity loginDialogActivity) {
		this.activity = loginDialogActivity;
	}

	@Override
	public void onSuccess(Object obj, String url) {
		LogCat.e("doHttpZxingLogin__onSuccess");
		if (obj != null && LoginDialogActivity.isQrPolling(activity)) {
			long durationTime = System.currentTimeMillis()
					- LoginDialogActivity.getQrStartTime(activity);
			if (obj instanceof ResultVo) {
				LogCat.e("doHttpZxingLogin__again__durationTime: "
						+ durationTime);
				// Example: a reply 400 ms after the start is retried after a further 1100 ms,
				// while one at 1600 ms is retried at once.
				if (durationTime >= 1500) {
					LoginDialogActivity.startQrPolling(activity);
					LogCat.e("doHttpZxingLogin__again >=1500");
				} else {
					LoginDialogActivity.getUsernameView(activity).postDelayed(new LoginRetryRunnable(this, durationTime), 1500 - durationTime);
				}

			} else if (obj instanceof Map) {
				LoginDialogActivity.getPreferences(activity).saveDate(
						"SHARE_KEY_USERNAME",
						LoginDialogActivity.getUsernameView(activity).getText().toString());// 保存用户名
				AlertUtils.alertAtTime(activity, "登录成功！", 500);
				@SuppressWarnings("unchecked")
				Map<String, String> cookies = (Map<String, String>) obj;
				SettingSharedPreference.getSharedPreferenceUtils(activity)
						.addCookies(cookies);

				activity.setResult(1000);
				activity.finish();
			}
		}
	}

	@Override
	public void onError(VolleyError error, String url) {
		LogCat.e("doHttpZxingLogin__onError");
		if (System.currentTimeMillis() - LoginDialogActivity.getQrStartTime(activity) >= 500) {
			// 接着再传
			LoginDialogActivity.startQrPolling(activity);
		} else {
			// Unlike the success path, this path does not check whether polling is still active.
			// The remaining gap is recomputed here; for example, 200 ms elapsed gives a 300 ms
			// delay.
			LoginDialogActivity.getUsernameView(activity).postDelayed(new LoginRetryNowRunnable(this), 500 - (System.currentTimeMillis() - LoginDialogActivity.getQrStartTime(activity)));
			
		}

	}

	
}
