/*
 * Handles each response while polling for a QR-code login, keeping at least 1500 ms between poll
 * starts, counted from the activity's QR start time. A ResultVo or an error means no login yet, so
 * the next poll is scheduled at once or after the remaining time. A Map means the login went
 * through: its cookies are stored, the username is saved, and the screen closes with result 1000.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.activity.LoginActivity;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.Map;

public class LoginZxingCallback implements OnRequestListener {
    final LoginActivity activity;

    public LoginZxingCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, String url) {
        LogCat.e("doHttpZxingLogin__onSuccess");
        // Successes are dropped once polling is off. Objects of any other type schedule no further
        // poll, so the loop stops.
        if (obj != null && LoginActivity.isQrPolling(activity)) {
            long time = System.currentTimeMillis() - LoginActivity.getQrStartTime(activity);
            if (obj instanceof ResultVo) {
                // Example: a reply 400 ms after the start waits 1100 ms more, and a reply after
                // 2000 ms polls again at once.
                if (time >= 1500) {
                    LoginActivity.startQrPolling(activity);
                } else {
                    // The username view serves only as the handler that runs the delayed restart.
                    LoginActivity.getUsernameView(activity).postDelayed(new LoginZxingSuccessRunnable(this), (1500 - time));
                }
            } else if (obj instanceof Map<?, ?>) {
                LoginActivity.getPreferences(activity).saveDate(
                        "SHARE_KEY_USERNAME",
                        LoginActivity.getUsernameView(activity).getText().toString());
                AlertUtils.alertAtTime(activity, "登录成功！", 500);
                SettingSharedPreference sp = SettingSharedPreference
                        .getSharedPreferenceUtils(activity);
                @SuppressWarnings("unchecked")
                Map<String, String> cookie = (Map<String, String>) obj;
                sp.addCookies(cookie);

                activity.setResult(1000);
                activity.finish();
            }
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        LogCat.e("doHttpZxingLogin__onError");

        // Errors are retried with the same 1500 ms spacing, without checking the polling flag.
        long time = System.currentTimeMillis() - LoginActivity.getQrStartTime(activity);
        if (time >= 1500) {
            LoginActivity.startQrPolling(activity);
        } else {

            LoginActivity.getUsernameView(activity).postDelayed(new LoginZxingErrorRunnable(this), (1500 - time));
        }

    }
}
