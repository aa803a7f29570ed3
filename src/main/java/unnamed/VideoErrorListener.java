/*
 * Stops the player on any media error; returning false lets MediaPlayer then call its completion
 * listener, per the platform contract.
 */
package unnamed;

import android.media.MediaPlayer;

import com.cyvovo.tv.ui.widget.VideoViewPlayer;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {
    final VideoViewPlayer player;

    public VideoErrorListener(VideoViewPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        player.stop();
        return false;
    }
}
