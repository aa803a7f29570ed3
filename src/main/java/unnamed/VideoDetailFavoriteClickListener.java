/*
 * Toggles the current video in the local favorites database on click. If the video id is already
 * saved, the row is deleted and the button and label switch to the unsaved state. Otherwise an
 * analytics event is logged, a record is filled from the fragment's video info and inserted, and
 * the controls switch to the saved state. A database helper is opened for each click and closed
 * after either branch.
 */
package unnamed;

import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.ui.fragment.VideoDetailFragment;
import com.cyvovo.tv.utils.AlertUtils;

public class VideoDetailFavoriteClickListener implements View.OnClickListener {

	final VideoDetailFragment videoDetailFragment;

	public VideoDetailFavoriteClickListener(VideoDetailFragment videoDetailFragment) {
		this.videoDetailFragment = videoDetailFragment;
	}
	
	@Override
	public void onClick(View v) {
		DBManager db = new DBManager(videoDetailFragment.getActivity());
		// The lookup by id decides the direction of the toggle, so repeated clicks alternate
		// between removing and adding.
		if (db.queryVideoFavoriteById(VideoDetailFragment.getVideoInfo(videoDetailFragment).ID)) {
			db.deleteVideoFavorite(VideoDetailFragment.getVideoInfo(videoDetailFragment).ID);
			VideoDetailFragment.getFavoriteButton(videoDetailFragment).setChecked(false);
			AlertUtils.alert(videoDetailFragment.getActivity(), "删除收藏！");
			VideoDetailFragment.getFavoriteText(videoDetailFragment).setText("收藏");
		} else {
			MobclickAgent.onEvent(videoDetailFragment.getActivity(), "um_video_favorite_click");
			// The record copies the displayed video's fields, the same set that
			// VideoDetailSaveHistoryRunnable writes to history.
			VideoRecord video = new VideoRecord();
			video.name = VideoDetailFragment.getVideoInfo(videoDetailFragment).NAME;// 名称
			video.vid = VideoDetailFragment.getVideoInfo(videoDetailFragment).ID;// 视频id
			video.thumbnail = VideoDetailFragment.getVideoInfo(videoDetailFragment).THUMBNAIL;// 缩略图路径pic
			video.video = VideoDetailFragment.getVideoInfo(videoDetailFragment).VIDEO;// 视频url
			video.clicks = VideoDetailFragment.getVideoInfo(videoDetailFragment).CLICKS;// 点击次数
			video.description = VideoDetailFragment.getVideoInfo(videoDetailFragment).DESCRIPTION;// 描述
			video.favorites = VideoDetailFragment.getVideoInfo(videoDetailFragment).FAVORITES;// 收藏次数
			video.featured_first = VideoDetailFragment.getVideoInfo(videoDetailFragment).FEATURED_FIRST;// 是否推荐
			video.type = VideoDetailFragment.getVideoInfo(videoDetailFragment).videoType;// 视频类型
			video.favorites = VideoDetailFragment.getVideoInfo(videoDetailFragment).FAVORITES;// 收藏次数
			video.qrc_url = VideoDetailFragment.getVideoInfo(videoDetailFragment).QRC_URL;
			db.addVideoFavorite(video);
			AlertUtils.alert(videoDetailFragment.getActivity(), "收藏成功！");
			// The label and check state are set only after the insert call, matching the delete
			// branch, which updates them after removal.
			VideoDetailFragment.getFavoriteText(videoDetailFragment).setText("取消收藏");
			VideoDetailFragment.getFavoriteButton(videoDetailFragment).setChecked(true);
		}
		// Closing here covers both branches, so the helper does not outlive the click.
		db.closeDB();
	}
}
