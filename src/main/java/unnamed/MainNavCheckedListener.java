/*
 * Maps a checked navigation button to a main pager page without animation and records that page as
 * the status view's leave position. It also logs an analytics event and, on any page other than 0,
 * stops the home fragment's video.
 */
package unnamed;

import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.utils.LogCat;

public class MainNavCheckedListener implements RadioGroup.OnCheckedChangeListener {
	
	final MainActivity activity;
	
	public MainNavCheckedListener(MainActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		
		// navigation button ids start at 273
		final int position = checkedId - 273;
		MainActivity.getViewPager(activity).setCurrentItem(position, false);
		activity.groupStatusView.leavePosition = position;
		MobclickAgent.onEvent(activity, "um_main_navigation_click");

		LogCat.e( "主页" + position);

		if (position != 0) {
			((HomeTemplateFragment1) activity.fragments.get(0))
					.stopVideo();

		}
	}
}
