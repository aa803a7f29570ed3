/*
 * Key handler for the player. On any non-UP event, right and left D-pad keys call ff and rew, and
 * center or enter pause playback if it is running. After any of those keys, the controls and seek
 * bar are shown again and a fresh progress task is posted for 500 ms later, unless the player is
 * paused. Key code 4 while paused resumes playback the same way, and it is the only case that
 * consumes the event.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.ui.widget.VideoPlayer;

public class VideoPlayerKeyListener implements View.OnKeyListener {

	final VideoPlayer player;
	
	public VideoPlayerKeyListener(VideoPlayer value) {
		player = value;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
		
		// UP events skip everything and return false.
		if (event.getAction() != KeyEvent.ACTION_UP) {
			boolean flag1 = true;
			boolean flag2 = false;
			switch (event.getKeyCode()) {
			default:
				flag2 = false;
				break;

			case KeyEvent.KEYCODE_DPAD_RIGHT:
				player.ff();
				flag2 = flag1;
				break;

			case KeyEvent.KEYCODE_DPAD_LEFT:
				player.rew();
				flag2 = flag1;
				break;

			case KeyEvent.KEYCODE_DPAD_CENTER:
			case KeyEvent.KEYCODE_ENTER:
				// Center or enter while already paused does nothing here; resuming goes through
				// key code 4 or the replay listener.
				if (!VideoPlayer.isPaused(player)) {
					VideoPlayer.setPaused(player, flag1);
					player.pause();
				}
				flag2 = flag1;
				break;
			}
			// None of the three handled D-pad keys returns true, so those events still reach other
			// handlers.
			if (flag2) {
				VideoPlayer.hideController(player);
				if (!VideoPlayer.isPaused(player)) {
					VideoPlayer.getControlsLayout(player).setVisibility(View.VISIBLE);
					VideoPlayer.getSeekBar(player).setVisibility(View.VISIBLE);
					// A new progress task replaces the stored one before posting, so the handler
					// posts the instance the player holds.
					VideoPlayer.setProgressTask(player, new VideoPlayerProgressRunnable(player, null));
					VideoPlayer.getHandler(player).postDelayed(VideoPlayer.getProgressTask(player), 500L);
				}
			}
			if (event.getKeyCode() == 4 && event.getAction() == KeyEvent.ACTION_DOWN
					&& VideoPlayer.isPaused(player)) {
				VideoPlayer.setPaused(player, false);
				player.reStart();
				VideoPlayer.hideController(player);
				VideoPlayer.getControlsLayout(player).setVisibility(View.VISIBLE);
				VideoPlayer.getSeekBar(player).setVisibility(View.VISIBLE);
				VideoPlayer.setProgressTask(player, new VideoPlayerProgressRunnable(player, null));
				VideoPlayer.getHandler(player).postDelayed(VideoPlayer.getProgressTask(player), 500L);
				flag = true;
			}
		}
		return flag;
	}

}
