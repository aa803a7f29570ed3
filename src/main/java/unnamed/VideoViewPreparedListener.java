/*
 * Runs when the media player is prepared. It marks the VideoView prepared, notifies its listener,
 * enables the controller and records the video size. When a size and a surface holder are known,
 * the surface is fixed to that size, and a pending seek or start is applied only if the surface
 * already matches the video; otherwise the pending seek and start are applied at once. Each
 * pending value is cleared after use, so it acts only once.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.cyvovo.tv.ui.widget.VideoView;

public class VideoViewPreparedListener implements MediaPlayer.OnPreparedListener {

	final VideoView videoView;

	public VideoViewPreparedListener(VideoView v) {
		videoView = v;
	}

	@Override
	public void onPrepared(MediaPlayer mediaplayer) {
		VideoView.setPrepared(videoView, true);
		if (VideoView.getPreparedListener(videoView) != null) {
			VideoView.getPreparedListener(videoView).onPrepared(VideoView.getMediaPlayer(videoView));
		}
		if (VideoView.getMediaController(videoView) != null) {
			VideoView.getMediaController(videoView).setEnabled(true);
		}
		VideoView.setVideoWidth(videoView, mediaplayer.getVideoWidth());
		VideoView.setVideoHeight(videoView, mediaplayer.getVideoHeight());
		// A zero width or height, as MediaPlayer reports for media without video, or a missing
		// holder takes the else branch.
		if (VideoView.getVideoWidth(videoView) != 0 && VideoView.getVideoHeight(videoView) != 0 && VideoView.getSurfaceHolder(videoView) != null) {
			Log.i("tag", (new StringBuilder()).append("onPrepared").append("mVideoWidth:")
					.append(VideoView.getVideoWidth(videoView)).append("mVideoHeight:").append(VideoView.getVideoHeight(videoView))
					.toString());
			VideoView.getSurfaceHolder(videoView).setFixedSize(VideoView.getVideoWidth(videoView),
					VideoView.getVideoHeight(videoView));
			boolean flag;
			// A 1280x720 video on a 1920x1080 surface leaves flag false; setFixedSize then leads
			// to surfaceChanged, where VideoViewSurfaceCallback seeks and starts once w and h
			// equal the video size.
			if (VideoView.getSurfaceWidth(videoView) == VideoView.getVideoWidth(videoView)
					&& VideoView.getSurfaceHeight(videoView) == VideoView.getVideoHeight(videoView)) {
				flag = true;
			} else {
				flag = false;
			}
			if (flag && VideoView.getSeekWhenPrepared(videoView) != 0) {
				VideoView.getMediaPlayer(videoView).seekTo(VideoView.getSeekWhenPrepared(videoView));
				VideoView.setSeekWhenPrepared(videoView, 0);
			}
			if (flag && VideoView.isStartWhenPrepared(videoView)) {
				VideoView.getMediaPlayer(videoView).start();
				VideoView.setStartWhenPrepared(videoView, false);
				if (VideoView.getMediaController(videoView) != null) {
					VideoView.getMediaController(videoView).show();
				}
			} else if (flag && !videoView.isPlaying()
					&& (VideoView.getSeekWhenPrepared(videoView) != 0 || videoView.getCurrentPosition() > 0)
					&& VideoView.getMediaController(videoView) != null) {
				VideoView.getMediaController(videoView).show(0);
			}
		} else {
			if (VideoView.getSeekWhenPrepared(videoView) != 0) {
				VideoView.getMediaPlayer(videoView).seekTo(VideoView.getSeekWhenPrepared(videoView));
				VideoView.setSeekWhenPrepared(videoView, 0);
			}
			if (VideoView.isStartWhenPrepared(videoView)) {
				VideoView.getMediaPlayer(videoView).start();
				VideoView.setStartWhenPrepared(videoView, false);
			}
		}
	}

}
