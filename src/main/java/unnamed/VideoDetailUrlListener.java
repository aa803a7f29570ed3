/*
 * Receives the playable URL for the detail video. A string result is stored as the video URL and
 * logged, the progress bar is shown, the loading dialog is cancelled and playback is started
 * through the fragment. Any other result, or a request error, shows the progress bar and closes
 * the dialog only if it exists and is showing.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.VideoDetailFragment;
import com.cyvovo.tv.utils.LogCat;

public class VideoDetailUrlListener implements OnRequestListener {

	final VideoDetailFragment videoDetailFragment;

	public VideoDetailUrlListener(VideoDetailFragment videoDetailFragment) {
		this.videoDetailFragment = videoDetailFragment;
	}
	
	@Override
	public void onSuccess(Object obj, String taskId) {
		// Any non-null result that is not a ResultVo is cast to String as the URL.
		if (obj != null && !(obj instanceof ResultVo)) {
			VideoDetailFragment.setVideoUrl(videoDetailFragment, (String) obj);
			LogCat.e("videoUrl: " + VideoDetailFragment.getVideoUrl(videoDetailFragment));
			VideoDetailFragment.getProgressBar(videoDetailFragment).setVisibility(View.VISIBLE);
			// This path cancels without checking, so the loading dialog must have been created
			// before the request was sent.
			VideoDetailFragment.getLoadingDialog(videoDetailFragment).cancel();
			// The URL is stored before playback is started, so the fragment already holds it.
			VideoDetailFragment.invokeStartVideoPlayback(videoDetailFragment);
		} else {
			VideoDetailFragment.getProgressBar(videoDetailFragment).setVisibility(View.VISIBLE);
			if (VideoDetailFragment.getLoadingDialog(videoDetailFragment) != null && VideoDetailFragment.getLoadingDialog(videoDetailFragment).isShowing()) {
				VideoDetailFragment.getLoadingDialog(videoDetailFragment).cancel();
			}
		}
	}

	@Override
	public void onError(VolleyError error, String taskId) {
		// A failed request shows the progress bar, as a reply that is not a URL does, and leaves
		// playback unstarted.
		VideoDetailFragment.getProgressBar(videoDetailFragment).setVisibility(View.VISIBLE);
		if (VideoDetailFragment.getLoadingDialog(videoDetailFragment) != null && VideoDetailFragment.getLoadingDialog(videoDetailFragment).isShowing()) {
			VideoDetailFragment.getLoadingDialog(videoDetailFragment).cancel();
		}
	}
}
