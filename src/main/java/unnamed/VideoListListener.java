/*
 * Handles the video-list reply for the play screen. A null reply, a ResultVo, or an empty list
 * only closes the loading dialog. Otherwise the first video is handed to a new
 * VideoDetailFragment, which is added to the fragment container. The dialog is cancelled on every
 * ending path.
 */
package unnamed;

import android.support.v4.app.FragmentTransaction;

import com.android.volley.VolleyError;
import com.cyvovo.tv.R;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.activity.VideoPlayActivity;
import com.cyvovo.tv.ui.fragment.VideoDetailFragment;

import java.util.ArrayList;

public class VideoListListener implements OnRequestListener {

	final VideoPlayActivity activity;

	public VideoListListener(VideoPlayActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj, String url) {
		if (obj == null || obj instanceof ResultVo) {
			if (VideoPlayActivity.getLoadingDialog(activity) != null
					&& VideoPlayActivity.getLoadingDialog(activity).isShowing()) {
				VideoPlayActivity.getLoadingDialog(activity).cancel();
			}
			return;
		}
		ArrayList<VideoListResponse> videoList = (ArrayList<VideoListResponse>) obj;
		if (videoList == null || videoList.size() == 0) {
			if (VideoPlayActivity.getLoadingDialog(activity) != null
					&& VideoPlayActivity.getLoadingDialog(activity).isShowing()) {
				VideoPlayActivity.getLoadingDialog(activity).cancel();
			}
			return;
		}
		VideoDetailFragment videoDetailFragment = new VideoDetailFragment();
		// Only element 0 is shown, and the other videos in the list are not used here.
		videoDetailFragment.setVideoListResponse(videoList.get(0));
		// The support fragment manager is stored in the activity's fragmentManager field before
		// the transaction begins.
		activity.fragmentManager = activity.getSupportFragmentManager();
		FragmentTransaction transaction = activity.fragmentManager
				.beginTransaction();
		// This uses add, not replace, so a second successful reply stacks another fragment in the
		// same container.
		transaction.add(R.id.fragment_container, videoDetailFragment);
		// commit schedules the transaction to run later, and the dialog is cancelled without
		// waiting for it.
		transaction.commit();
		if (VideoPlayActivity.getLoadingDialog(activity) != null
				&& VideoPlayActivity.getLoadingDialog(activity).isShowing()) {
			VideoPlayActivity.getLoadingDialog(activity).cancel();
		}
	}

	@Override
	public void onError(VolleyError volleyError, String url) {
		if (VideoPlayActivity.getLoadingDialog(activity) != null
				&& VideoPlayActivity.getLoadingDialog(activity).isShowing()) {
			VideoPlayActivity.getLoadingDialog(activity).cancel();
		}
	}

}
