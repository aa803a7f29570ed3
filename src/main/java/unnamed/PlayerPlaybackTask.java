/*
 * Timer task that posts a what = 1 message to the player's handler so the tick is handled on that
 * handler's thread.
 */
package unnamed;

import android.os.Message;

import com.cyvovo.tv.ui.widget.VideoViewPlayer;

import java.util.TimerTask;

public class PlayerPlaybackTask extends TimerTask {

	final VideoViewPlayer player;

	public PlayerPlaybackTask(VideoViewPlayer player) {
		super();
		this.player = player;
	}

	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		player.handler.sendMessage(message);
	}
}
