/*
 * Receives the products related to the video. The progress bar is hidden on every outcome. When
 * the fragment is still attached and the result is a product list, the grid is shown and set up
 * and the list is stored. Then the page count is computed at four items per page, the indicator is
 * set to page 1 and a new adapter is attached.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.VideoDetailFragment;

import java.util.ArrayList;

public class VideoDetailProductListener implements OnRequestListener {

	final VideoDetailFragment videoDetailFragment;

	public VideoDetailProductListener(VideoDetailFragment videoDetailFragment) {
		this.videoDetailFragment = videoDetailFragment;
	}
	
	@Override
	public void onSuccess(Object obj, String taskId) {
		VideoDetailFragment.getProgressBar(videoDetailFragment).setVisibility(View.GONE);
		// Results that arrive after the fragment is detached are dropped, since the adapter needs
		// the fragment's activity.
		if (videoDetailFragment.isAdded()) {
			// A ResultVo result is not a product list, so it leaves the grid hidden as it was.
			if (obj != null && !(obj instanceof ResultVo)) {
				VideoDetailFragment.getProductList(videoDetailFragment).setVisibility(View.VISIBLE);
				VideoDetailFragment.invokeSetupProductGrid(videoDetailFragment);
				VideoDetailFragment.setProducts(videoDetailFragment, (ArrayList<ProductItem>) obj);
				// Ceiling division by four: 9 products give 2 full pages plus a remainder, so 3
				// pages; 8 give exactly 2; 0 gives 0.
				int pageCount = VideoDetailFragment.getProducts(videoDetailFragment).size() / 4;
				if (VideoDetailFragment.getProducts(videoDetailFragment).size() % 4 != 0) {// 还有剩余
					pageCount = pageCount + 1;
				}
				VideoDetailFragment.getProductList(videoDetailFragment).setPageCount(pageCount);
				VideoDetailFragment.getProductList(videoDetailFragment).controllerIndicate(1);
				VideoDetailFragment.setProductAdapter(videoDetailFragment, new ProductItemAdapter(videoDetailFragment.getActivity(), VideoDetailFragment.getProducts(videoDetailFragment)));
				VideoDetailFragment.getProductList(videoDetailFragment).setAdapter(VideoDetailFragment.getProductAdapter(videoDetailFragment));
			}
		}
	}

	@Override
	public void onError(VolleyError error, String taskId) {
		// On failure the grid stays as it was and only the progress bar is hidden.
		VideoDetailFragment.getProgressBar(videoDetailFragment).setVisibility(View.GONE);
	}
}
