/*
 * Timer task that calls the player's auto-hide scheduling directly on the timer thread, not
 * through the handler.
 */
package unnamed;

import com.cyvovo.tv.ui.widget.VideoViewPlayer;

import java.util.TimerTask;

public class PlayerRefreshTask extends TimerTask {

	final VideoViewPlayer player;

	public PlayerRefreshTask(VideoViewPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public void run() {
		VideoViewPlayer.callScheduleAutoHide(player);
	}

}
