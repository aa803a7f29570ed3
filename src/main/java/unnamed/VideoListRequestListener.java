/*
 * Handles the video list request for a VideoListFragment. A list result is stored on the fragment,
 * the page count is derived from it, and a new VideoListAdapter is bound to the list view. Every
 * outcome ends by cancelling the loading dialog if it is showing, including a ResultVo result,
 * null or an error.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.VideoListAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.VideoListFragment;

import java.util.ArrayList;

public class VideoListRequestListener implements OnRequestListener {

	final VideoListFragment fragment;

	public VideoListRequestListener(VideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result, String tag) {
		if (result != null) {
			// A ResultVo result leaves the stored list and adapter as they were.
			if (result instanceof ResultVo) {
				if (VideoListFragment.getLoadingDialog(fragment) != null && VideoListFragment.getLoadingDialog(fragment).isShowing()) {
					VideoListFragment.getLoadingDialog(fragment).cancel();
				}
				return;
			}
			// Any other non-null result is cast to ArrayList, and any other type throws
			// ClassCastException.
			VideoListFragment.setVideoList(fragment, (ArrayList) result);
			int num = VideoListFragment.getVideoList(fragment).size();
			// eight videos per page
			VideoListFragment.setPageCount(fragment, (num % 8 == 0 ? num
					/ 8 : num / 8 + 1));
			// The page count rounds up: 17 videos give 3 pages, 16 give 2 and none give 0.
			VideoListFragment.getListView(fragment).setPageCount(VideoListFragment.getPageCount(fragment));
			// Each success builds a new adapter over the stored list, replacing the one bound
			// before.
			VideoListAdapter adapter = new VideoListAdapter(
					fragment.getActivity(), VideoListFragment.getVideoList(fragment), true,
					VideoListFragment.getListView(fragment));
			VideoListFragment.getListView(fragment).setAdapter(adapter);
			if (VideoListFragment.getLoadingDialog(fragment) != null && VideoListFragment.getLoadingDialog(fragment).isShowing()) {
				VideoListFragment.getLoadingDialog(fragment).cancel();
			}
		} else {
			if (VideoListFragment.getLoadingDialog(fragment) != null && VideoListFragment.getLoadingDialog(fragment).isShowing()) {
				VideoListFragment.getLoadingDialog(fragment).cancel();
			}
		}
	}

	@Override
	public void onError(VolleyError error, String tag) {
		if (VideoListFragment.getLoadingDialog(fragment) != null && VideoListFragment.getLoadingDialog(fragment).isShowing()) {
			VideoListFragment.getLoadingDialog(fragment).cancel();
		}
	}

}
