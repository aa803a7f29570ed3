/*
 * Starts playback in the detail fragment's video view as soon as the media player reports it is
 * prepared, with no further user action.
 */
package unnamed;

import android.media.MediaPlayer;

import com.cyvovo.tv.ui.fragment.VideoDetailFragment;

public class VideoPreparedListener2 implements MediaPlayer.OnPreparedListener {

	final VideoDetailFragment fragment;

	public VideoPreparedListener2(VideoDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPrepared(MediaPlayer mp) {
		VideoDetailFragment.getVideoView(fragment).start();
	}

}
