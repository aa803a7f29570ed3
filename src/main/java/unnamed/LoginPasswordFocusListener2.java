/*
 * Focus handler for the login password field. Losing focus with an empty field shows a half-second
 * "password cannot be empty" alert, and gaining focus passes the field to
 * UIUtils.setTextViewCourseLast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.UIUtils;

public class LoginPasswordFocusListener2 implements View.OnFocusChangeListener {
	final LoginDialogActivity activity;
	
	public LoginPasswordFocusListener2(LoginDialogActivity loginDialogActivity) {
		this.activity = loginDialogActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			// TextUtils.isEmpty is true only for null or zero length, so whitespace-only input
			// does not raise the alert.
			if (TextUtils.isEmpty(LoginDialogActivity.getPasswordView(activity).getText().toString())) {
				AlertUtils.alertAtTime(activity, "密码不能为空！", 500);
			}
		} else {
			UIUtils.setTextViewCourseLast(LoginDialogActivity.getPasswordView(activity));
		}
	}
}
