/*
 * Opens the product detail screen for the tapped product. The grid position indexes the fragment's
 * product list, and that item's pid is passed in the intent under "INTENT_KEY_PRODUCT_ID".
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.fragment.VideoDetailFragment;
import com.cyvovo.tv.ui.widget.ProductListView;

public class VideoDetailGridClickListener implements ProductListView.OnGridItemClickedListener {

	final VideoDetailFragment videoDetailFragment;

	public VideoDetailGridClickListener(VideoDetailFragment videoDetailFragment) {
		this.videoDetailFragment = videoDetailFragment;
	}
	
	@Override
	public void onGridItemClicked(View view, int position) {
		Intent intent = new Intent(videoDetailFragment.getActivity(), ProductDetailActivity.class);
		// The position must be a valid index into the product list that the adapter was built
		// from.
		intent.putExtra("INTENT_KEY_PRODUCT_ID", ((ProductItem) VideoDetailFragment.getProducts(videoDetailFragment).get(position)).pid);
		videoDetailFragment.startActivity(intent);
	}

}
