package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;

/**
 *
 * 视频详情消息处理
 */
public class VideoDetailHandler extends Handler {

    final VideoPlaydetailActivity activity;

    public VideoDetailHandler(VideoPlaydetailActivity activity) {
        this.activity = activity;
    }

    /**
     * what 1 comes from RecommendPostRunnable once the product grid is filled: the loading bar goes,
     * as it does on the listener's empty and error paths.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            activity.pb.setVisibility(View.GONE);
        }
    }
}
