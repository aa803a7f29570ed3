/*
 * Reacts to a new video size. It stores the width and height read from the media player on the
 * VideoView, logs them, and calls the size-change listener's doMyThings. When both sizes are
 * nonzero and a holder exists, it also fixes the surface holder to that size.
 */
package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import com.cyvovo.tv.ui.widget.VideoView;

public class VideoViewSizeChangedListener implements MediaPlayer.OnVideoSizeChangedListener {

	final VideoView videoView;
	
	public VideoViewSizeChangedListener(VideoView value) {
		videoView = value;
	}

	@Override
	public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
		// Sizes are read from mp, not from the width and height arguments.
		VideoView.setVideoWidth(videoView, mp.getVideoWidth());
		VideoView.setVideoHeight(videoView, mp.getVideoHeight());
		Log.i("tag", (new StringBuilder()).append("onVideoSizeChanged").append("mVideoWidth:")
				.append(VideoView.getVideoWidth(videoView)).append("mVideoHeight:").append(VideoView.getVideoHeight(videoView)).toString());
		
		if (VideoView.getSizeChangeListener(videoView) != null) {
			VideoView.getSizeChangeListener(videoView).doMyThings();
		}
		
		// A zero width or height leaves the surface size unchanged.
		if (VideoView.getVideoWidth(videoView) != 0 && VideoView.getVideoHeight(videoView) != 0) {
			if (VideoView.getSurfaceHolder(videoView) != null) {
				VideoView.getSurfaceHolder(videoView).setFixedSize(VideoView.getVideoWidth(videoView),
						VideoView.getVideoHeight(videoView));
			}
		}
	}
}
