/*
 * Drains the video adapter's queue of pending image loads when a scroll animation callback arrives
 * with both finish and scroll false. Each queued LoadImage goes to the adapter's image loader with
 * the adapter's image size and an OnLoadImageListener for its view, and the queue is then cleared.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.VideoListAdapter;
import com.cyvovo.tv.http.response.LoadImage;
import com.cyvovo.tv.listener.OnLoadImageListener;
import com.cyvovo.tv.ui.widget.GridScrollView.OnScrollAnimListener;

public class VideoScrollAnimListener implements OnScrollAnimListener {

	final VideoListAdapter adapter;

	private VideoScrollAnimListener(VideoListAdapter adapter) {
		this.adapter = adapter;
	}

	// Used by the adapter; the second argument is ignored.
	public VideoScrollAnimListener(VideoListAdapter adapter, VideoScrollAnimListener ignored) {
		this(adapter);
	}

	@Override
	public void onScrollAnim(boolean finish, View fouceView, boolean scroll) {
		if (finish || scroll)
			return;

		// Load the images that were deferred while scrolling.
		int count = VideoListAdapter.getLoadImages(adapter).size();

		// Keys come from keyAt(i), so they need not be contiguous; the count is read once before
		// the loop.
		for (int i = 0; i < count; i++) {
			LoadImage loadImage = VideoListAdapter.getLoadImages(adapter).get(
					VideoListAdapter.getLoadImages(adapter).keyAt(i));
			
			VideoListAdapter.getImageLoader(adapter).loadImage(loadImage.imgUrl,
					VideoListAdapter.getImageSize(adapter),
					new OnLoadImageListener(VideoListAdapter.getContext(adapter),
							loadImage.iv, R.drawable.default_item_icon, true));
		}

		VideoListAdapter.getLoadImages(adapter).clear();
	}
}
