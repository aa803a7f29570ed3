/*
 * Prepares the QR login on the login screen. It stores the device's unique identification as the
 * activity's unique key, builds a login page URL that carries the key as UNIQUE_KEY, and hands
 * that URL to startLoginTaskFor.
 */
package unnamed;

import android.text.TextUtils;

import com.cyvovo.tv.ui.activity.LoginActivity;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.Map;

public class LoginQrCodeRunnable implements Runnable {
    final LoginActivity activity;

    public LoginQrCodeRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LoginActivity.setUniqueKey(activity, DataUtils.getDeviceUniqueIdentification(activity));
        Map<String, String> map = SettingSharedPreference
                .getSharedPreferenceUtils(activity)
                .getSLinkdataCookie();
        StringBuilder sb = new StringBuilder();
        sb = LoginActivity.buildPostBody(map);
        // The key is joined with the post body built from the stored cookie map, but the joined
        // string serves only the emptiness check. The URL carries the key alone.
        String uniqueKey = new StringBuilder(
                String.valueOf(LoginActivity.getUniqueKey(activity))).append(sb.toString()).toString();

        if (!TextUtils.isEmpty(uniqueKey)) {
            StringBuilder url = new StringBuilder("http://wap.shop.example/login.html");
            url.append("?UNIQUE_KEY=").append(LoginActivity.getUniqueKey(activity));
            LoginActivity.startLoginTaskFor(activity, url.toString());
        }
    }
}
