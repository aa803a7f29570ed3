/*
 * When playback completes, hides the VideoView's media controller if there is one and forwards the
 * completion to the VideoView's listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.cyvovo.tv.ui.widget.VideoView;

public class VideoViewCompletionListener implements MediaPlayer.OnCompletionListener {

	final VideoView videoView;
	
	public VideoViewCompletionListener(VideoView value) {
		videoView = value;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		if (VideoView.getMediaController(videoView) != null) {
			VideoView.getMediaController(videoView).hide();
		}
		if (VideoView.getCompletionListener(videoView) != null) {
			// The listener receives the VideoView's stored media player, not the mp argument.
			VideoView.getCompletionListener(videoView).onCompletion(VideoView.getMediaPlayer(videoView));
		}
	}

}
