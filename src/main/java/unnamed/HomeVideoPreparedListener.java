/*
 * When the home video is prepared, playback starts only if the home_video_r container is still
 * visible, so a preview hidden by handler message 2 stays stopped.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;

/**
 *
 * 首页视频预加载监听器
 */
public class HomeVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    final HomeFragmentVideo video;

    public HomeVideoPreparedListener(HomeFragmentVideo video) {
        this.video = video;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (video.home_video_r.getVisibility() == View.VISIBLE) {
            video.home_videoview.start();
        }
    }
}
