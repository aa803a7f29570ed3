/*
 * Handles messages for the home video fragment. Message 1 loads the fragment's images. Message 2
 * hides the video container and stops playback. Any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;

public class HomeVideoHandler extends Handler {

    final HomeFragmentVideo video;

    public HomeVideoHandler(HomeFragmentVideo video) {
        this.video = video;
    }


    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                HomeFragmentVideo.loadImagesOf(video);
                break;
            case 2:
                // Message 2 does nothing while the video view is null; HomeVideoKeyListener sends
                // it before switching fragments.
                if (video.home_videoview != null) {
                    video.home_video_r.setVisibility(View.INVISIBLE);
                    video.home_videoview.stopPlayback();
                }

                break;

            default:
                break;
        }
    }
}
