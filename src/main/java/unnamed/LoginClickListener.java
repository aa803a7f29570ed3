/*
 * Starts a login on click, but only when the activity's input check passes; otherwise the click
 * does nothing.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.LoginActivity;

public class LoginClickListener implements View.OnClickListener {
    final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (LoginActivity.isInputValid(activity)) {
            LoginActivity.triggerLogin(activity);
        }
    }
}
