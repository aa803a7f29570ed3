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
			// A ResultVo result carries no list. The dialog is dismissed and the grid is left
			// unchanged.
			if (result instanceof ResultVo) {
				if (fragment.progress != null && fragment.progress.isShowing()) {
					fragment.progress.cancel();
				}
				return;
			}
			fragment.mArrayList = (ArrayList) result;
			// Any other non-null result must be an ArrayList. Pages round up: 17 items give 3
			// pages, 16 give 2, and 0 give 0.
			int num = fragment.mArrayList.size();
			// eight videos per page
			fragment.totalPage = (num % 8 == 0 ? num
					/ 8 : num / 8 + 1);
			fragment.gridPagerView.setPageCount(fragment.totalPage);
			VideoListAdapter adapter = new VideoListAdapter(
					fragment.getActivity(), fragment.mArrayList, true,
					fragment.gridPagerView);
			fragment.gridPagerView.setAdapter(adapter);
			if (fragment.progress != null && fragment.progress.isShowing()) {
				fragment.progress.cancel();
			}
		} else {
			if (fragment.progress != null && fragment.progress.isShowing()) {
				fragment.progress.cancel();
			}
		}
	}

	@Override
	public void onError(VolleyError error, String tag) {
		// Every outcome, success or error, ends by dismissing the progress dialog.
		if (fragment.progress != null && fragment.progress.isShowing()) {
			fragment.progress.cancel();
		}
	}

}
