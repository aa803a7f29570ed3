/*
 * Receives the detail video's playable URL and stores it in activity.videoUrl. The completion
 * listener and the full-screen player reuse that stored URL. It shows the progress bar, cancels
 * the loading dialog and starts playback, and DetailPlayerPreparedListener hides the bar once the
 * video is prepared.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.utils.LogCat;

/**
 *
 * 视频url加载监听器
 */
public class VideoUrlLoadListener implements OnRequestListener {

    final VideoPlaydetailActivity activity;

    public VideoUrlLoadListener(VideoPlaydetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object object, String html) {
        // A null or ResultVo result hides the bar, closes the dialog and leaves the video view
        // visible without a URL.
        if (object == null || object instanceof ResultVo) {
            if (activity.progressBar != null) {
                activity.progressBar.setVisibility(View.GONE);
            }
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.cancel();
            }
            activity.ivVideo.setVisibility(View.VISIBLE);
            return;
        }
        activity.videoUrl = (String) object;
        LogCat.e("videoUrl: " + activity.videoUrl);
        activity.progressBar.setVisibility(View.VISIBLE);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
        VideoPlaydetailActivity.startPlayback(activity);
    }

    @Override
    public void onError(VolleyError error, String url) {
        // Errors hide the bar and close the dialog; unlike the bad-result path, ivVideo's
        // visibility is left as it is.
        activity.progressBar.setVisibility(View.GONE);
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }
}
