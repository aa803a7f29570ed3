/*
 * Tab-group listener that logs an analytics event for each navigation click. It then maps the
 * checked tab id back to a page index, jumps the pager there and stores the index in the group's
 * leavePosition.
 */
package unnamed;

import android.widget.RadioGroup;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.ui.fragment.VideoCourseFragment;

public class VideoCourseTabListener implements RadioGroup.OnCheckedChangeListener {
	final VideoCourseFragment videoCourseFragment;

	public VideoCourseTabListener(VideoCourseFragment videoCourseFragment) {
		this.videoCourseFragment = videoCourseFragment;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		MobclickAgent.onEvent(videoCourseFragment.getActivity(), "um_videolist_navigation_click");
		// Tab ids are index + RADIOBUTTON_BASEID, so subtracting it gives the page, e.g. id 275 with
		// base 273 is page 2.
		int tag = checkedId - VideoCourseFragment.getTabGroup(videoCourseFragment).RADIOBUTTON_BASEID;
		// Passing false turns off smooth scrolling, so the page switches at once even across
		// several pages.
		VideoCourseFragment.getViewPager(videoCourseFragment).setCurrentItem(tag, false);
		VideoCourseFragment.getTabGroup(videoCourseFragment).leavePosition = tag;
	}
}
