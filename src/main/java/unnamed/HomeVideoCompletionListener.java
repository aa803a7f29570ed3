/*
 * Loops the home preview: on completion the video view is given the fragment's stored videoPath
 * again, so it reopens the same video.
 */
package unnamed;

import android.media.MediaPlayer;

import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;

public class HomeVideoCompletionListener implements MediaPlayer.OnCompletionListener {

    final HomeFragmentVideo video;

    public HomeVideoCompletionListener(HomeFragmentVideo video) {
        this.video = video;
    }


    @Override
    public void onCompletion(MediaPlayer mp) {
        video.home_videoview.setVideoPath(video.videoPath);

    }
}
