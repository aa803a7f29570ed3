/*
 * Click handler that hands the preview over to full playback. With no video info it shows a toast.
 * Otherwise it saves the preview's current position into the info, stops the preview and calls
 * toPlayVideo on the host activity with the URL, info and key.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.VideoPlayActivity;
import com.cyvovo.tv.ui.fragment.VideoDetailFragment;
import com.cyvovo.tv.utils.AlertUtils;

public class VideoDetailPlayClickListener implements View.OnClickListener {

	final VideoDetailFragment videoDetailFragment;

	public VideoDetailPlayClickListener(VideoDetailFragment videoDetailFragment) {
		this.videoDetailFragment = videoDetailFragment;
	}
	
	@Override
	public void onClick(View v) {
		if (VideoDetailFragment.getVideoInfo(videoDetailFragment) == null) {
			AlertUtils.toastInfo(videoDetailFragment.getActivity(), "视频播放地址为空！");
		} else {
			// Read before stopPlayback, which releases the player, so the saved position is still
			// the preview's.
			VideoDetailFragment.getVideoInfo(videoDetailFragment).VIDEOPOSITION = VideoDetailFragment.getVideoView(videoDetailFragment).getCurrentPosition();
			// The host activity must be a VideoPlayActivity, or the cast on the next call fails.
			VideoDetailFragment.getVideoView(videoDetailFragment).stopPlayback();
			((VideoPlayActivity) videoDetailFragment.getActivity()).toPlayVideo(VideoDetailFragment.getVideoUrl(videoDetailFragment), VideoDetailFragment.getVideoInfo(videoDetailFragment), VideoDetailFragment.getVideoKey(videoDetailFragment));
		}
	}
}
