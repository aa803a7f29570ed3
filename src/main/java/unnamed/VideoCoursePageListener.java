/*
 * Reacts to the view pager changing pages. It shows the newly selected list page and stores its
 * index as the current position. It then records that index and the next one as loaded, so the
 * category listener reuses those pages when it rebuilds.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.cyvovo.tv.ui.fragment.VideoCourseFragment;
import com.cyvovo.tv.ui.fragment.VideoListFragment;

public class VideoCoursePageListener implements ViewPager.OnPageChangeListener {
	final VideoCourseFragment videoCourseFragment;

	public VideoCoursePageListener(VideoCourseFragment videoCourseFragment) {
		this.videoCourseFragment = videoCourseFragment;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		VideoListFragment videoListFragment = (VideoListFragment) VideoCourseFragment.getFragments(videoCourseFragment).get(position);
		videoListFragment.show();
		VideoCourseFragment.setCurrentPosition(videoCourseFragment, position);
		// Each index is appended only when its text is not already present, e.g. first selecting
		// page 2 records "2" and then "3".
		if (!VideoCourseFragment.getLoadedIndexes(videoCourseFragment).toString().contains(VideoCourseFragment.getCurrentPosition(videoCourseFragment) + "")) {
			VideoCourseFragment.getLoadedIndexes(videoCourseFragment).append(VideoCourseFragment.getCurrentPosition(videoCourseFragment));
		}
		if (!VideoCourseFragment.getLoadedIndexes(videoCourseFragment).toString().contains((VideoCourseFragment.getCurrentPosition(videoCourseFragment) + 1) + "")) {
			VideoCourseFragment.getLoadedIndexes(videoCourseFragment).append(VideoCourseFragment.getCurrentPosition(videoCourseFragment) + 1);
		}
	}
}
