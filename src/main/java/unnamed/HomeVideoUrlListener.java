/*
 * Receives the home video's playable URL and stores it as the fragment's videoPath, which
 * HomeVideoCompletionListener also replays. It then cancels the loading dialog and starts
 * playback.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;
import com.cyvovo.tv.utils.LogCat;

/**
 * 首页视频url加载监听器
 */
public class HomeVideoUrlListener implements OnRequestListener {

    final HomeFragmentVideo video;

    public HomeVideoUrlListener(HomeFragmentVideo video) {
        this.video = video;
    }


    @Override
    public void onSuccess(Object object, String html) {
        // A null or ResultVo result returns without touching the dialog, and request errors are
        // ignored as well.
        if (object == null || object instanceof ResultVo) {
            return;
        }
        video.videoPath = (String) object;
        LogCat.e("videoUrl:" + video.videoPath);

        if (HomeFragmentVideo.getLoadingDialog(video) != null && HomeFragmentVideo.getLoadingDialog(video).isShowing()) {
            HomeFragmentVideo.getLoadingDialog(video).cancel();
        }
        HomeFragmentVideo.playVideoOf(video);
    }

    @Override
    public void onError(VolleyError error, String url) {
    }
}
