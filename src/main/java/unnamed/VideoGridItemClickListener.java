package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.ui.fragment.VideoListFragment;
import com.cyvovo.tv.ui.widget.ProductListView.OnGridItemClickedListener;

public class VideoGridItemClickListener implements OnGridItemClickedListener {

	final VideoListFragment fragment;

	public VideoGridItemClickListener(VideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onGridItemClicked(View view, int position) {
		// The position over all pages; onResume finds its cell on the current page from it.
		VideoListFragment.setFocusIndex(fragment, position);
		VideoListFragment.requestAddClicks(fragment,
				((VideoListResponse) VideoListFragment.getVideoList(fragment).get(position)).ID,
				position);
		fragment.isAddClickNums = true;
		VideoListResponse vlr = (VideoListResponse) VideoListFragment.getVideoList(fragment)
				.get(position);
		// The item is tagged with the fragment's category name before it goes to the detail activity.
		vlr.videoType = VideoListFragment.getVideoName(fragment);
		Intent intent = new Intent(fragment.getActivity(),
				VideoPlaydetailActivity.class);
		intent.putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY",
				vlr);
		fragment.startActivity(intent);
	}

}
