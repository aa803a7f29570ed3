/*
 * Records the media player's buffering percentage on the VideoView, then forwards the update to
 * the VideoView's own buffering listener if one is set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.cyvovo.tv.ui.widget.VideoView;

public class VideoViewBufferingListener implements MediaPlayer.OnBufferingUpdateListener {

	final VideoView videoView;
	
	public VideoViewBufferingListener(VideoView value) {
		videoView = value;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// The percentage is stored even when no listener is set.
		VideoView.setBufferPercentage(videoView, percent);
		if (VideoView.getBufferingListener(videoView) != null) {
			VideoView.getBufferingListener(videoView).onBufferingUpdate(mp, percent);
		}
	}

}
