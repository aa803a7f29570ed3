/*
 * Ties the VideoView's media player to the lifetime of its drawing surface. surfaceCreated stores
 * the holder, makes the view visible and opens the video. surfaceChanged starts playback, applying
 * any pending seek, once the player is prepared and the new surface size equals the video size.
 * surfaceDestroyed clears the holder, hides the controller and releases the player.
 */
package unnamed;

import android.util.Log;
import android.view.SurfaceHolder;
import android.view.View;

import com.cyvovo.tv.ui.widget.VideoView;

public class VideoViewSurfaceCallback implements SurfaceHolder.Callback {
	
	final VideoView videoView;
	
	public VideoViewSurfaceCallback(VideoView value) {
		videoView = value;
	}
	
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
		// The log shows the stored surface sizes, not the w and h passed in.
		Log.i("tag", (new StringBuilder()).append("surfaceChanged").append("mSurfaceWidth:")
				.append(VideoView.getSurfaceWidth(videoView)).append("mSurfaceHeight:").append(VideoView.getSurfaceHeight(videoView))
				.toString());
		
		// This second start path follows the setFixedSize call in VideoViewPreparedListener, and
		// it starts playback whatever the start-when-prepared flag holds.
		if (VideoView.getMediaPlayer(videoView) != null && VideoView.isPrepared(videoView)
				&& VideoView.getVideoWidth(videoView) == w && VideoView.getVideoHeight(videoView) == h) {
			if (VideoView.getSeekWhenPrepared(videoView) != 0) {
				VideoView.getMediaPlayer(videoView).seekTo(VideoView.getSeekWhenPrepared(videoView));
				VideoView.setSeekWhenPrepared(videoView, 0);
			}
			VideoView.getMediaPlayer(videoView).start();
			if (VideoView.getMediaController(videoView) != null) {
				VideoView.getMediaController(videoView).show();
			}
		}		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The holder is stored before openVideo runs.
		VideoView.setSurfaceHolder(videoView, holder);
		if (videoView.getVisibility() != View.VISIBLE) {
			videoView.setVisibility(View.VISIBLE);
		}
		VideoView.openVideo(videoView);
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		VideoView.setSurfaceHolder(videoView, null);
		if (VideoView.getMediaController(videoView) != null) {
			VideoView.getMediaController(videoView).hide();
		}
		if (VideoView.getMediaPlayer(videoView) != null) {
			// The player is reset, then released, and the field is set to null so later callbacks
			// see no player.
			VideoView.getMediaPlayer(videoView).reset();
			VideoView.getMediaPlayer(videoView).release();
			VideoView.setMediaPlayer(videoView, null);
		}
	}

}
