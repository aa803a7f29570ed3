/*
 * Focus handler for the login username field. Losing focus with an empty field shows a half-second
 * "username cannot be empty" alert, and gaining focus passes the field to
 * UIUtils.setTextViewCourseLast.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.UIUtils;

public class LoginUsernameFocusListener2 implements View.OnFocusChangeListener {
	final LoginDialogActivity activity;
	
	public LoginUsernameFocusListener2(LoginDialogActivity loginDialogActivity) {
		this.activity = loginDialogActivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (!hasFocus) {
			// TextUtils.isEmpty is true only for null or zero length, so whitespace-only input
			// does not raise the alert.
			if (TextUtils.isEmpty(LoginDialogActivity.getUsernameView(activity).getText().toString())) {
				AlertUtils.alertAtTime(activity, "用户名不能为空！", 500);
			}
		} else {
			UIUtils.setTextViewCourseLast(LoginDialogActivity.getUsernameView(activity));
		}
	}
}
