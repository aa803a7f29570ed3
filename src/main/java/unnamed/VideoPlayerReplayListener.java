/*
 * Click handler that resumes a paused player. It clears the paused flag, restarts playback, shows
 * the controls and seek bar, focuses the video view, and posts a new progress task for 500 ms
 * later.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.VideoPlayer;

public class VideoPlayerReplayListener implements View.OnClickListener {
	
	final VideoPlayer player;

	public VideoPlayerReplayListener(VideoPlayer value) {
		player = value;
	}

	@Override
	public void onClick(View v) {

		// Clicks while the player is running do nothing.
		if (VideoPlayer.isPaused(player)) {
			VideoPlayer.setPaused(player, false);
			player.reStart();
			VideoPlayer.hideController(player);
			VideoPlayer.getControlsLayout(player).setVisibility(View.VISIBLE);
			VideoPlayer.getSeekBar(player).setVisibility(View.VISIBLE);
			VideoPlayer.setProgressTask(player, new VideoPlayerProgressRunnable(player, null));
			VideoPlayer.getVideoView(player).requestFocus();
			VideoPlayer.getHandler(player).postDelayed(VideoPlayer.getProgressTask(player), 500L);
		}
	}

}
