/*
 * Runnable that hides the player's controls layout and seek bar with GONE, then calls the player's
 * hideController.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.VideoPlayer;

public class VideoPlayerHideRunnable implements Runnable {
	
	final VideoPlayer player;
	
	/**
	 * The constructor is package-private, so only classes in this package can create the runnable.
	 */
	VideoPlayerHideRunnable(VideoPlayer value) {
		player = value;
	}

	@Override
	public void run() {
		VideoPlayer.getControlsLayout(player).setVisibility(View.GONE);
		VideoPlayer.getSeekBar(player).setVisibility(View.GONE);
		VideoPlayer.hideController(player);
	}
	
}
