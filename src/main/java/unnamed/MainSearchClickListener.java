/*
 * Handles the home screen's search click by recording the analytics event um_home_search_click and
 * then opening SearchActivity from the main activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.activity.SearchActivity;

public class MainSearchClickListener implements View.OnClickListener {
	
	final MainActivity activity;
	
	public MainSearchClickListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(activity, "um_home_search_click");

		Intent intent = new Intent(activity, SearchActivity.class);
		activity.startActivity(intent);
	}
}
