/*
 * Runnable that updates the player's seek bar with the playback position and reposts itself every
 * 500 ms while the position is below the duration. On completion it fills the bar and removes the
 * player's stored progress task from the handler. Once the position reaches the duration, it calls
 * hideController and stops rescheduling.
 */
package unnamed;

import com.cyvovo.tv.ui.widget.VideoPlayer;

public class VideoPlayerProgressRunnable implements Runnable {
	
	final VideoPlayer player;
	
	private VideoPlayerProgressRunnable(VideoPlayer value) {
		player = value;
	}

	// The second parameter is unused; it only sets this constructor apart from the private one.
	public VideoPlayerProgressRunnable(VideoPlayer value, VideoPlayerProgressRunnable ignored) {
		this(value);
	}

	@Override
	public void run() {
		if (VideoPlayer.isCompleted(player)) {
			VideoPlayer.getSeekBar(player).setProgress(VideoPlayer.getSeekBar(player).getMax());
			VideoPlayer.getHandler(player).removeCallbacks(VideoPlayer.getProgressTask(player));
		} else {
			int i = VideoPlayer.getVideoView(player).getCurrentPosition();
			int j = VideoPlayer.getVideoView(player).getDuration();
			VideoPlayer.getSeekBar(player).setProgress(i);
			if (i < j) {
				// The hide task is created and posted with the controls timeout only while no hide
				// task is stored, so later ticks do not restart the countdown.
				if (VideoPlayer.getHideTask(player) == null) {
					VideoPlayer.setHideTask(player, new VideoPlayerHideRunnable(player));
					VideoPlayer.getHandler(player).postDelayed(VideoPlayer.getHideTask(player), VideoPlayer.getControlsTimeout(player));
				}
				// Each tick reposts itself, which gives a 500 ms polling loop for as long as the
				// position stays below the duration.
				VideoPlayer.getHandler(player).postDelayed(this, 500L);
			} else {
				VideoPlayer.hideController(player);
			}
		}
	}
	
}
