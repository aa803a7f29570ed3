/*
 * Handles the home data response for the video fragment. It picks out the video entries and starts
 * loading videos for the first one. It then triggers image loading through handler message 1 and
 * closes the loading dialog.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;
import com.cyvovo.tv.utils.DataUtils;

import java.util.ArrayList;

/**
 *
 * 加载首页数据监听器
 */
public class HomeVideoLoadListener implements OnRequestListener {

    final HomeFragmentVideo video;

    public HomeVideoLoadListener(HomeFragmentVideo video) {
        this.video = video;
    }


    @Override
    public void onSuccess(Object object, String html) {
        // A null or non-list result, like a request error, only dismisses the dialog.
        if (object == null || !(object instanceof ArrayList)) {
            dismissLoadingDialog();
            return;
        }
        // getHomeVideo gives null when no entry plays on the index, which only closes the dialog;
        // otherwise the first ID picks the video.
        video.homeRecomments = DataUtils.getHomeVideo((ArrayList<HomeRecommentResponse>) object);
        if (video.homeRecomments == null) {
            dismissLoadingDialog();
            return;
        }

        // get(0) relies on a non-null result having at least one entry.
        HomeFragmentVideo.loadVideosOf(video, video.homeRecomments.get(0).ID);

        // Sending message 1 through the handler runs image loading later from its message queue,
        // not inside this callback.
        video.handler.sendEmptyMessage(1);
        if (HomeFragmentVideo.getLoadingDialog(video) != null && HomeFragmentVideo.getLoadingDialog(video).isShowing()) {
            HomeFragmentVideo.getLoadingDialog(video).cancel();
        }
    }

    /** 取消对话框*/
    private void dismissLoadingDialog() {
        if (HomeFragmentVideo.getLoadingDialog(video) != null && HomeFragmentVideo.getLoadingDialog(video).isShowing()) {
            HomeFragmentVideo.getLoadingDialog(video).cancel();
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        dismissLoadingDialog();
    }
}
