/*
 * Checks the username field as focus moves. Leaving the field while it is empty shows an alert,
 * and entering it calls UIUtils.setTextViewCourseLast on it.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.cyvovo.tv.ui.activity.LoginActivity;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.UIUtils;

public class LoginUsernameFocusListener implements View.OnFocusChangeListener {
    final LoginActivity activity;

    public LoginUsernameFocusListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            // The alert fires only while LoginActivity.isActive is true, so focus changes at other
            // times stay silent.
            if (TextUtils.isEmpty(LoginActivity.getUsernameView(activity).getText()
                    .toString()) && LoginActivity.isActive(activity)) {
                AlertUtils.alertAtTime(activity, "用户名不能为空！", 500);
            }
        } else {
            UIUtils.setTextViewCourseLast(LoginActivity.getUsernameView(activity));
        }
    }
}
