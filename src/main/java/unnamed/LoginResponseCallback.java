/*
 * Handles the answer to a username-and-password login. The loading dialog is closed first in every
 * outcome. A ResultVo carries a server message that is shown while the user stays on the screen.
 * Any other non-null object counts as a success.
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

public class LoginResponseCallback implements OnRequestListener {
    final LoginActivity activity;

    public LoginResponseCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object obj, String url) {
        if (LoginActivity.getLoadingDialog(activity) != null
                && LoginActivity.getLoadingDialog(activity).isShowing())
            LoginActivity.getLoadingDialog(activity).cancel();

        LogCat.e("onSuccess  url: " + url);
        if (obj != null) {
            // A null response only closes the dialog and shows no alert.
            if (obj instanceof ResultVo) {
                AlertUtils.alertAtTime(activity, ((ResultVo) obj).getMessage(), 500);
            } else {
                // On success the typed username is saved, cookies are stored when the response is
                // a Map, and result code 1000 goes back to the caller before the screen finishes.
                LoginActivity.getPreferences(activity).saveDate(
                        "SHARE_KEY_USERNAME",
                        LoginActivity.getUsernameView(activity).getText().toString());
                AlertUtils.alertAtTime(activity, "登录成功！", 500);
                SettingSharedPreference sp = SettingSharedPreference
                        .getSharedPreferenceUtils(activity);
                // A success that is not a Map still finishes the screen, just without stored
                // cookies.
                if (obj instanceof Map<?, ?>) {
                    @SuppressWarnings("unchecked")
                    Map<String, String> cookies = (Map<String, String>) obj;
                    sp.addCookies(cookies);
                }

                activity.setResult(1000);
                activity.finish();
            }
        }
    }

    /**
     * Errors keep the screen open and show the login-failed alert.
     */
    @Override
    public void onError(VolleyError error, String url) {
        if (LoginActivity.getLoadingDialog(activity) != null
                && LoginActivity.getLoadingDialog(activity).isShowing())
            LoginActivity.getLoadingDialog(activity).cancel();
        AlertUtils.alertAtTime(activity, "登录失败！", 500);
    }
}
