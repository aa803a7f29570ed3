/*
 * Resumes the player's video view when run, and skips the call if the view is null.
 */
package unnamed;

import com.cyvovo.tv.ui.widget.VideoViewPlayer;

public class PlayerResumeRunnable implements Runnable {

	final VideoViewPlayer player;

	public PlayerResumeRunnable(VideoViewPlayer player) {
		this.player = player;
	}

	@Override
	public void run() {
		if (VideoViewPlayer.getVideoView(player) != null) {
			VideoViewPlayer.getVideoView(player).resume();
		}
	}

}
