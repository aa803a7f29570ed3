/*
 * Completion listener for the detail preview: when playback ends, it hands the stored video URL
 * back to the video view, so the clip is opened again.
 */
package unnamed;

import android.media.MediaPlayer;

import com.cyvovo.tv.ui.fragment.VideoDetailFragment;

public class VideoDetailCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoDetailFragment videoDetailFragment;

	public VideoDetailCompletionListener(VideoDetailFragment videoDetailFragment) {
		this.videoDetailFragment = videoDetailFragment;
	}
	
	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		VideoDetailFragment.getVideoView(videoDetailFragment).setVideoPath(VideoDetailFragment.getVideoUrl(videoDetailFragment));
	}
}
