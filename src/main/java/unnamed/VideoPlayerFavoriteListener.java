/*
 * Click handler that toggles whether the player's current video is a favorite in the local
 * database. It looks up the video ID through DBManager and deletes an existing favorite; otherwise
 * it builds a VideoRecord from the player's video info and adds it. Either way the favorite icon,
 * the label text and an alert are updated to match the new state, and the database is closed at
 * the end.
 */
package unnamed;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.R;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.ui.widget.VideoPlayer;
import com.cyvovo.tv.utils.AlertUtils;

public class VideoPlayerFavoriteListener implements View.OnClickListener {
	
	final VideoPlayer player;
	
	public VideoPlayerFavoriteListener(VideoPlayer value) {
		player = value;
	}

	@Override
	public void onClick(View v) {
		// A new DBManager is opened for each click.
		DBManager manager = new DBManager(player.getContext());
		VideoRecord videorecord = null;
		// The stored database state decides the branch, so the record is toggled whatever the
		// button label shows.
		boolean flag = manager.queryVideoFavoriteById(VideoPlayer.getVideoInfo(player).ID);
		if (flag) {
			manager.deleteVideoFavorite(VideoPlayer.getVideoInfo(player).ID);
			VideoPlayer.getFavoriteIcon(player).setBackgroundResource(
					R.drawable.home_video_view_control_favorite_first_);
			VideoPlayer.getFavoriteText(player).setText("收藏");
			AlertUtils.alert(player.getContext(), "删除收藏！");
		} else {
			// The analytics event is sent only when adding a favorite, not when removing one.
			MobclickAgent.onEvent(player.getContext(), "um_video_favorite_click");
			videorecord = new VideoRecord();
			videorecord.name = VideoPlayer.getVideoInfo(player).NAME;
			videorecord.vid = VideoPlayer.getVideoInfo(player).ID;
			videorecord.thumbnail = VideoPlayer.getVideoInfo(player).THUMBNAIL;
			videorecord.video = VideoPlayer.getVideoInfo(player).VIDEO;
			videorecord.clicks = VideoPlayer.getVideoInfo(player).CLICKS;
			videorecord.description = VideoPlayer.getVideoInfo(player).DESCRIPTION;
			videorecord.favorites = VideoPlayer.getVideoInfo(player).FAVORITES;
			videorecord.featured_first = VideoPlayer.getVideoInfo(player).FEATURED_FIRST;
			videorecord.type = VideoPlayer.getVideoInfo(player).videoType;
			videorecord.favorites = VideoPlayer.getVideoInfo(player).FAVORITES;
			manager.addVideoFavorite(videorecord);
			VideoPlayer.getFavoriteText(player).setText("取消收藏");
			AlertUtils.alert(player.getContext(), "收藏成功！");
			VideoPlayer.getFavoriteIcon(player).setBackgroundResource(
					R.drawable.home_video_view_control_cancel_favorite);
		}
		// closeDB runs after both branches, but it is skipped if any earlier call throws.
		manager.closeDB();
	}
}
