/*
 * Keeps the product list's page indicator in step with paging. Each page change passes the new
 * page index to controllerIndicate, and the view, direction and reset arguments are ignored.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.VideoDetailFragment;
import com.cyvovo.tv.ui.widget.ProductListView;

public class VideoDetailPageChangedListener implements ProductListView.OnPageChangedListener {

	final VideoDetailFragment videoDetailFragment;

	public VideoDetailPageChangedListener(VideoDetailFragment videoDetailFragment) {
		this.videoDetailFragment = videoDetailFragment;
	}
	
	@Override
	public void onPageChanged(View pageItem, boolean rightTurned, int pageIndex, boolean shouldReset) {
		VideoDetailFragment.getProductList(videoDetailFragment).controllerIndicate(pageIndex);
	}
}
