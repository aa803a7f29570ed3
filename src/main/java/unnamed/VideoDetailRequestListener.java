/*
 * Handles the video detail response for the play-detail activity. The first VideoListResponse
 * becomes activity.video, and initValue fills the screen from it. Every exit path, errors
 * included, cancels the loading dialog if it is showing.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;

import java.util.ArrayList;

/**
 *
 * 加载视频详情信息监听器
 */
public class VideoDetailRequestListener implements OnRequestListener {

    final VideoPlaydetailActivity activity;

    public VideoDetailRequestListener(VideoPlaydetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onSuccess(Object object, String html) {
        if (object == null || object instanceof ResultVo) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.cancel();
            }
            return;
        }
        // Any result that is neither null nor a ResultVo is cast, unchecked, to a list of
        // VideoListResponse.
        ArrayList<VideoListResponse> videoList = (ArrayList<VideoListResponse>) object;
        if (videoList == null || videoList.size() == 0) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.cancel();
            }
            return;
        }
        activity.video = videoList.get(0);
        // initValue runs while the loading dialog is still showing; the dialog is cancelled only
        // afterwards.
        activity.initValue();
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
            activity.loadingDialog.cancel();
        }
    }
}
