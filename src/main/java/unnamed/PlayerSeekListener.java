/*
 * Turns seek-bar progress into video positions: a drag seeks when the touch is released, and a
 * flagged programmatic seek is applied once in onProgressChanged.
 */
package unnamed;

import android.widget.SeekBar;

import com.cyvovo.tv.ui.widget.VideoViewPlayer;
import com.cyvovo.tv.utils.LogCat;

public class PlayerSeekListener implements SeekBar.OnSeekBarChangeListener {

	int seekPosition;
	final VideoViewPlayer player;

	public PlayerSeekListener(VideoViewPlayer player) {
		this.player = player;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Scales progress by the bar's max: duration 200000 ms, progress 30 and max 100 give 60000
		// ms.
		seekPosition = (int) (VideoViewPlayer.getVideoView(player).getDuration() * progress / seekBar
				.getMax());
		if (VideoViewPlayer.isSeekingOf(player)) {
			// Clearing the flag first makes a flagged seek happen once; offset scales by a fixed
			// 100, so progress 30 of a 200000 ms video gives 60000.
			VideoViewPlayer.setSeeking(player, false);
			int offset = (int) (VideoViewPlayer.getVideoView(player).getDuration() * progress / 100);
			LogCat.e("onProgressChanged progress:" + progress);
			LogCat.e("onProgressChanged duration:" + offset);
			VideoViewPlayer.getVideoView(player).seekTo(offset);
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		VideoViewPlayer.getVideoView(player).seekTo(seekPosition);
	}

}
