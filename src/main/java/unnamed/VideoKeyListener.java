/*
 * Handles D-pad keys for the player only while its controller is shown. Left and right each show
 * the bottom controller, restart auto-hide, stamp the show time, mark seeking and then rewind or
 * fast-forward. Center or enter toggles between pause and play using the player's enabled flag.
 * Always returns false, so the key is never consumed and the view's default handling still runs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.ui.widget.VideoViewPlayer;

public class VideoKeyListener implements View.OnKeyListener {
    final VideoViewPlayer player;

    public VideoKeyListener(VideoViewPlayer player) {
        this.player = player;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Filtering out only ACTION_UP means a held arrow key acts again on each repeated down
        // event.
        if (VideoViewPlayer.isShowControllerOf(player) && event.getAction()!= KeyEvent.ACTION_UP) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT: //退
                    VideoViewPlayer.callShowBottomController(player);
                    VideoViewPlayer.callScheduleAutoHide(player);
                    VideoViewPlayer.setLastShowTime(player, System.currentTimeMillis());
                    VideoViewPlayer.setSeeking(player, true);
                    player.setVideoRewind();
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT: //进
                    VideoViewPlayer.callShowBottomController(player);
                    VideoViewPlayer.callScheduleAutoHide(player);
                    VideoViewPlayer.setLastShowTime(player, System.currentTimeMillis());
                    VideoViewPlayer.setSeeking(player, true);
                    player.setVideoFForward();
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:      //确定
                case KeyEvent.KEYCODE_ENTER:            //回车
                    VideoViewPlayer.callShowBottomController(player);
                    // A set flag is treated as playing, so this press pauses and cancels the hide
                    // timer. An unset flag restarts auto-hide, plays, and sets the flag again.
                    if (VideoViewPlayer.isEnabledFlag(player)) {
                        VideoViewPlayer.setEnabledFlag(player, false);
                        player.pause();
                        if (VideoViewPlayer.getHideTimer(player) != null) {
                            VideoViewPlayer.getHideTimer(player).cancel();
                            VideoViewPlayer.setHideTimer(player, null);
                        }
                    } else {
                        VideoViewPlayer.callScheduleAutoHide(player);
                        player.play();
                        VideoViewPlayer.setEnabledFlag(player, true);
                        VideoViewPlayer.setLastShowTime(player, System.currentTimeMillis());
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
