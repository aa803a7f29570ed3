/*
 * Handles the home video detail response. The first VideoListResponse in the returned list becomes
 * the fragment's current video, and its VIDEO field is passed to loadVideoUrlOf to fetch the
 * playable URL.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;

import java.util.ArrayList;

/**
 *  首页视频详情
 */
public class HomeVideoDetailListener implements OnRequestListener {

    final HomeFragmentVideo video;

    public HomeVideoDetailListener(HomeFragmentVideo video) {
        this.video = video;
    }

    @Override
    public void onSuccess(Object object, String html) {
        // A null, ResultVo or empty result closes the loading dialog and returns.
        if (object == null || object instanceof ResultVo) {
            // Failure cases reuse onError with null arguments, which is safe because onError reads
            // only the fragment.
            onError(null, null);
            return;
        }
        ArrayList<VideoListResponse> videoList = (ArrayList<VideoListResponse>) object;
        if (videoList == null || videoList.size() == 0) {
            onError(null, null);
            return;
        }
        // Later entries are ignored, and this path leaves the loading dialog showing.
        video.video = videoList.get(0);
        HomeFragmentVideo.loadVideoUrlOf(video, video.video.VIDEO);
    }

    @Override
    public void onError(VolleyError error, String url) {
        if (HomeFragmentVideo.getLoadingDialog(video) != null && HomeFragmentVideo.getLoadingDialog(video).isShowing()) {
            HomeFragmentVideo.getLoadingDialog(video).cancel();
        }
    }
}
