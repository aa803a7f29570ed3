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
		// realPos is the offset within the current page, and pages are 1-based. For example,
		// position 13 on page 2 with 8 per page gives 13 - 1*8 = 5.
		fragment.realPos = position
				- (fragment.gridPagerView.gridPageView.gridGetCurPageIndex() - 1)
				* fragment.gridPagerView.gridPageView.gridGetMaxPageCount();
		fragment.defaultVideoData(
				((VideoListResponse) fragment.mArrayList.get(position)).ID,
				position);
		fragment.isAddClickNums = true;
		VideoListResponse vlr = (VideoListResponse) fragment.mArrayList
				.get(position);
		// The item is tagged with the fragment's num before it is handed to the detail activity.
		vlr.videoType = fragment.num;
		Intent intent = new Intent(fragment.getActivity(),
				VideoPlaydetailActivity.class);
		intent.putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY",
				vlr);
		fragment.startActivity(intent);
	}

}
