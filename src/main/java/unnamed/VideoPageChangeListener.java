/*
 * When the product list changes page, it moves the list view's page indicator to the new index;
 * the direction and schedule flags are ignored.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.VideoListFragment;
import com.cyvovo.tv.ui.widget.ProductListView.OnPageChangedListener;

public class VideoPageChangeListener implements OnPageChangedListener {

	final VideoListFragment fragment;

	public VideoPageChangeListener(VideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageChanged(View converView, boolean isForward, int pageIndex,
			boolean isSchedule) {
		VideoListFragment.getListView(fragment).controllerIndicate(pageIndex);
	}

}
