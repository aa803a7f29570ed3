/*
 * Opens the full-screen player from the detail screen. With the network up and a video loaded, it
 * saves the preview's current position into the video and stops the preview. It then passes the
 * URL, short URL and video object to the player activity.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.ui.activity.VideoPlayUiActivity;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;

public class PlayVideoClickListener implements View.OnClickListener {

    final VideoPlaydetailActivity activity;

    public PlayVideoClickListener(VideoPlaydetailActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        if (!DataUtils.networkflag) {
            AlertUtils.toastInfo(activity, "网络连接已经断开");
            return;
        }
        if (activity.video == null) {
            AlertUtils.toastInfo(activity, "要播放的视频详细信息错误！");
            return;
        }
        // The position is read before stopPlayback ends the preview, and it reaches the player
        // inside the video extra.
        activity.video.VIDEOPOSITION = activity.ivVideo.getCurrentPosition();
        activity.ivVideo.stopPlayback();
        Intent intent = new Intent(activity, VideoPlayUiActivity.class);
        intent.putExtra("videoUrl", activity.videoUrl);
        intent.putExtra("shortUrl", activity.shortUrl);
        intent.putExtra("video", activity.video);
        activity.startActivity(intent);
    }
}
