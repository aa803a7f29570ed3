/*
 * When run, reapplies page-dependent display for the current main page. The bottom navigation is
 * hidden on page 3 and shown otherwise, and on page 0 the home fragment is asked to show itself
 * again.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;

public class MainTabVisibilityRunnable implements Runnable {

	final MainActivity activity;

	public MainTabVisibilityRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (MainActivity.getCurrentFragmentPosition(activity) == 3) {
			activity.findViewById(R.id.ll_nav_bottom).setVisibility(
					View.GONE);
		} else {
			activity.findViewById(R.id.ll_nav_bottom).setVisibility(
					View.VISIBLE);
		}
		if (MainActivity.getCurrentFragmentPosition(activity) == 0) {
			((HomeTemplateFragment1) activity.fragments
					.get(MainActivity.getCurrentFragmentPosition(activity))).show();
		}

	}
}
