/*
 * Posted to the view pager after its adapter is set, it calls show() on the first list page, but
 * only while the current position is still 0 and at least one page fragment exists.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.VideoCourseFragment;
import com.cyvovo.tv.ui.fragment.VideoListFragment;

class VideoClassShowFirstRunnable implements Runnable {
	final VideoCourseClassListener classListener;

	VideoClassShowFirstRunnable(VideoCourseClassListener classListener) {
		this.classListener = classListener;
	}

	@Override
	public void run() {
		if (VideoCourseFragment.getCurrentPosition(classListener.videoCourseFragment) == 0
				&& VideoCourseFragment.getFragments(classListener.videoCourseFragment).size() > 0) {
			((VideoListFragment) VideoCourseFragment.getFragments(classListener.videoCourseFragment).get(VideoCourseFragment.getCurrentPosition(classListener.videoCourseFragment))).show();
		}
	}
}
