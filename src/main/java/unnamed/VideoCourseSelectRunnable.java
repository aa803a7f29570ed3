/*
 * Moves the view pager to the fragment's stored current position and calls show() on the list page
 * at that index; the page list must hold an entry for that position.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.VideoCourseFragment;
import com.cyvovo.tv.ui.fragment.VideoListFragment;

public class VideoCourseSelectRunnable implements Runnable {
	
	final VideoCourseFragment videoCourseFragment;

	public VideoCourseSelectRunnable(VideoCourseFragment videoCourseFragment) {
		this.videoCourseFragment = videoCourseFragment;
	}
	
	@Override
	public void run() {
		VideoCourseFragment.getViewPager(videoCourseFragment).setCurrentItem(VideoCourseFragment.getCurrentPosition(videoCourseFragment));
		((VideoListFragment) VideoCourseFragment.getFragments(videoCourseFragment).get(VideoCourseFragment.getCurrentPosition(videoCourseFragment))).show();
	}
}
