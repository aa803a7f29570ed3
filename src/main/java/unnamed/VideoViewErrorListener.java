/*
 * Playback error handler for VideoView. It logs both error codes under the view's log tag, hides
 * the media controller, and lets a registered error listener see the error.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.cyvovo.tv.ui.widget.VideoView;

public class VideoViewErrorListener implements MediaPlayer.OnErrorListener {
	
	final VideoView videoView;
	
	public VideoViewErrorListener(VideoView value) {
		videoView = value;
	}

	@Override
	public boolean onError(MediaPlayer mp, int framework_err, int impl_err) {
		Log.d(VideoView.getLogTag(videoView), "Error: " + framework_err + "," + impl_err);
		if (VideoView.getMediaController(videoView) != null) {
			VideoView.getMediaController(videoView).hide();
		}
		boolean flag;
		// Every branch yields true, so the error always counts as handled, whatever the listener
		// returns; with MediaPlayer this means the completion callback is not invoked after an
		// error.
		if (VideoView.getErrorListener(videoView) != null
				&& VideoView.getErrorListener(videoView).onError(VideoView.getMediaPlayer(videoView), framework_err, impl_err)) {
			flag = true;
		} else if (videoView.getWindowToken() == null) {
			flag = true;
		} else {
			flag = true;
		}
		return flag;
	}

}
