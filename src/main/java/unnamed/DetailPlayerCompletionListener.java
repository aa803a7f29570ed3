/*
 * Loops the detail preview: when playback completes, the video view is given the activity's
 * videoUrl again, so it opens and prepares the same video once more.
 */
package unnamed;

import android.media.MediaPlayer;

import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;

/**
 *
 * 详情播放
 */
public class DetailPlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    final VideoPlaydetailActivity activity;

    public DetailPlayerCompletionListener(VideoPlaydetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.ivVideo.setVideoPath(activity.videoUrl);
    }
}
