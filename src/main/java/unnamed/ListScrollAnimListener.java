/*
 * Drains the adapter's queue of pending image loads when a scroll animation callback arrives with
 * both finish and scroll false. Each queued LoadImage is handed to the adapter's image loader
 * together with the adapter's image size and display options and an OnLoadImageListener for its
 * view. The queue is then cleared.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.PublicListAdapter;
import com.cyvovo.tv.http.response.LoadImage;
import com.cyvovo.tv.listener.OnLoadImageListener;
import com.cyvovo.tv.ui.widget.GridScrollView.OnScrollAnimListener;

public class ListScrollAnimListener implements OnScrollAnimListener {

	final PublicListAdapter adapter;

	private ListScrollAnimListener(PublicListAdapter publicListAdapter) {
		this.adapter = publicListAdapter;
	}

	// Used by the adapter; the second argument is ignored.
	public ListScrollAnimListener(PublicListAdapter publicListAdapter, ListScrollAnimListener ignored) {
		this(publicListAdapter);
	}

	@Override
	public void onScrollAnim(boolean finish, View fouceView, boolean scroll) {
		if (finish || scroll)
			return;

		// Load the images that were deferred while scrolling.
		int count = PublicListAdapter.getLoadImages(adapter).size();
		// keyAt(i) turns each index into its key, so the queued keys need not be contiguous; the
		// count is read once before the loop.
		for (int i = 0; i < count; i++) {
			LoadImage loadImage = PublicListAdapter.getLoadImages(adapter)
					.get(PublicListAdapter.getLoadImages(adapter).keyAt(i));
			PublicListAdapter.getImageLoader(adapter).loadImage(
					loadImage.imgUrl, PublicListAdapter.getImageSize(adapter),
					PublicListAdapter.getDisplayOptions(adapter), new OnLoadImageListener(
							PublicListAdapter.getContext(adapter), loadImage.iv, R.drawable.default_item_icon, true));
		}
		PublicListAdapter.getLoadImages(adapter).clear();
	}
}
