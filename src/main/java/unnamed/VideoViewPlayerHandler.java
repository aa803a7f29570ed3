package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvovo.tv.ui.widget.VideoViewPlayer;

public class VideoViewPlayerHandler extends Handler {

	final VideoViewPlayer player;

	public VideoViewPlayerHandler(VideoViewPlayer videoViewPlayer) {
		this.player = videoViewPlayer;
	}

	@Override
	public void handleMessage(Message msg) {
		// what 0 updates progress and 1 hides the bottom controller. Other values are ignored.
		switch (msg.what) {
		case 0:
			// Progress update, only while the video is playing
			if (VideoViewPlayer.getVideoView(player) != null && VideoViewPlayer.getVideoView(player).isPlaying()) {
				int i = VideoViewPlayer.getVideoView(player).getCurrentPosition();
				int j = VideoViewPlayer.getVideoView(player).getDuration();
				int l = VideoViewPlayer.getVideoView(player).getBufferPercentage();
				// Updates are skipped while the position is still behind the seek target.
				if (VideoViewPlayer.getSeekPosition(player) <= i) {
					VideoViewPlayer.setLastPosition(player, i);
					// Scales the position to the bar range. For example, 30000 of 120000 ms with
					// max 1000 gives 250. The product is long arithmetic, and a zero duration
					// throws ArithmeticException.
					int sbProgrss = (int) (((long) i * VideoViewPlayer.getSeekBar(player).getMax())/ j);
					
					// The buffer percentage is scaled to max.
					VideoViewPlayer.getSeekBar(player).setSecondaryProgress(l * VideoViewPlayer.getSeekBar(player).getMax() / 100);
					VideoViewPlayer.getSeekBar(player).setProgress(sbProgrss);
					// Reaching max cancels and clears the play timer.
					if (sbProgrss >= VideoViewPlayer
							.getSeekBar(player).getMax()) {
						if (VideoViewPlayer.getPlayTimer(player) != null) {
							VideoViewPlayer.getPlayTimer(player).cancel();
							VideoViewPlayer.setPlayTimer(player, null);
						}
					}
				}
			}
			break;

		case 1:
			// Hide the controller
			VideoViewPlayer.setAutoHideEnabled(player, false);
			VideoViewPlayer.getControllerBottom(player).setVisibility(View.INVISIBLE);
			break;
		}
	}

}
