/*
 * Handles a click in the login dialog: the activity's static input check runs first, and the login
 * request is triggered only when that check passes.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.LoginDialogActivity;

public class LoginDialogClickListener implements View.OnClickListener {
	
	final LoginDialogActivity activity;
	
	public LoginDialogClickListener(LoginDialogActivity loginDialogActivity) {
		this.activity = loginDialogActivity;
	}

	@Override
	public void onClick(View v) {
		if (LoginDialogActivity.isInputValid(activity)) {
			LoginDialogActivity.triggerLogin(activity);
		}
	}
}
