/*
 * Runnable that moves input focus to the player's play button when it runs.
 */
package unnamed;

import com.cyvovo.tv.ui.widget.VideoPlayer;

public class VideoPlayerFocusRunnable implements Runnable {
	
	final VideoPlayer player;
	
	public VideoPlayerFocusRunnable(VideoPlayer value) {
		player = value;
	}

	@Override
	public void run() {
		VideoPlayer.getPlayButton(player).requestFocus();
	}

}
