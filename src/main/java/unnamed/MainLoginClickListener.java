/*
 * Handles the home screen's login click by recording the analytics event um_home_login_click and
 * then opening LoginActivity from the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.ui.activity.LoginActivity;
import com.cyvovo.tv.ui.activity.MainActivity;

public class MainLoginClickListener implements View.OnClickListener {

	final MainActivity activity;

	public MainLoginClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "um_home_login_click");
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}
}
