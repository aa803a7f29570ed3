/*
 * Restarts the player's video view, seeks to the last position if it was suspended, then swaps in
 * a new play timer that runs a ProgressTask at once and every 1000 ms.
 */
package unnamed;

import android.util.Log;

import com.cyvovo.tv.ui.widget.VideoViewPlayer;

import java.util.Timer;

public class ResumePlaybackTask implements Runnable {
    final VideoViewPlayer player;

    public ResumePlaybackTask(VideoViewPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        VideoViewPlayer.getVideoView(player).start();
        Log.e("VideoViewPlayer", " resume:"
                + VideoViewPlayer.getLastPosition(player));
        if (VideoViewPlayer.isSuspended(player)) {
            VideoViewPlayer.getVideoView(player).seekTo(VideoViewPlayer.getLastPosition(player));
            // Cleared so that a later resume without a suspend does not seek again.
            VideoViewPlayer.setSuspended(player, false);
        }

        if (VideoViewPlayer.getPlayTimer(player) != null) {
            VideoViewPlayer.getPlayTimer(player).cancel();
            VideoViewPlayer.setPlayTimer(player, null);
            VideoViewPlayer.setPlayTimer(player, new Timer());
        }
        // Any earlier timer was cancelled above, so only this new timer drives progress calls.
        VideoViewPlayer.setPlayTimer(player, new Timer());
        VideoViewPlayer.getPlayTimer(player).schedule(new ProgressTask(this), 0, 1000);
    }
}
