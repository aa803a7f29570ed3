/*
 * Once the detail video is prepared, playback starts and the progress bar is hidden; INVISIBLE
 * keeps the bar's layout space, unlike GONE.
 */
package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;

public class DetailPlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    final VideoPlaydetailActivity activity;

    public DetailPlayerPreparedListener(VideoPlaydetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.ivVideo.start();
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
