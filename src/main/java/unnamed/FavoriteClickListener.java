/*
 * Toggles the detail screen's current video in the local favourites database. With the network up
 * and a video loaded, it checks whether the video ID is stored. If it is, it deletes the entry and
 * sets the button and label to the unfavourited state. Otherwise it logs an analytics event,
 * builds a VideoRecord from the video's fields, stores it and sets the favourited state. A new
 * DBManager is opened on each click and closed at the end.
 */
package unnamed;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;

/**
 *
 *
 * 收藏监听器
 */
public class FavoriteClickListener implements View.OnClickListener {

    final VideoPlaydetailActivity activity;

    public FavoriteClickListener(VideoPlaydetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Offline clicks only show a toast and leave the database untouched.
        if (!DataUtils.networkflag) {
            AlertUtils.toastInfo(activity, "网络连接已经断开");
            return;
        }
        // With no video loaded there is nothing to store, so the click is ignored without a
        // message.
        if (activity.video == null) {
            return;
        }
        DBManager dbManager = new DBManager(activity);
        if (dbManager.queryVideoFavoriteById(activity.video.ID)) {
            dbManager.deleteVideoFavorite(activity.video.ID);
            activity.btnFavorite.setChecked(false);
            AlertUtils.alert(activity,"删除收藏！");
            activity.tvFavorite.setText("收藏");
        } else {
            MobclickAgent.onEvent(activity, "um_video_favorite_click");
            VideoRecord record = new VideoRecord();
            record.name = activity.video.NAME;
            record.vid = activity.video.ID;
            record.thumbnail = activity.video.THUMBNAIL;
            record.video = activity.video.VIDEO;
            record.clicks = activity.video.CLICKS;
            record.description = activity.video.DESCRIPTION;
            record.favorites = activity.video.FAVORITES;
            record.featured_first = activity.video.FEATURED_FIRST;
            record.type = activity.video.videoType;
            record.favorites = activity.video.FAVORITES;
            record.qrc_url = activity.video.QRC_URL;
            dbManager.addVideoFavorite(record);
            AlertUtils.alert(activity, "收藏成功！");
            activity.tvFavorite.setText("取消收藏");
            activity.btnFavorite.setChecked(true);
        }
        dbManager.closeDB();
    }
}
