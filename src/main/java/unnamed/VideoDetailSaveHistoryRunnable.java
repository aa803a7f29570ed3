/*
 * Saves the current video to local history through addVideoRecord. It copies the fragment's video
 * info into a new record, opens a database helper, adds the record and closes the helper. The
 * video info must be set before the runnable runs, since every field is read from it without a
 * null check.
 */
package unnamed;

import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.ui.fragment.VideoDetailFragment;

public class VideoDetailSaveHistoryRunnable implements Runnable {
	final VideoDetailFragment videoDetailFragment;

	public VideoDetailSaveHistoryRunnable(VideoDetailFragment videoDetailFragment) {
		this.videoDetailFragment = videoDetailFragment;
	}
	
	@Override
	public void run() {
		// The record is filled with the same fields the favorite toggle stores, so history and
		// favorite rows share one shape.
		VideoRecord vh = new VideoRecord();
		vh.vid = VideoDetailFragment.getVideoInfo(videoDetailFragment).ID;
		vh.clicks = VideoDetailFragment.getVideoInfo(videoDetailFragment).CLICKS;
		vh.description = VideoDetailFragment.getVideoInfo(videoDetailFragment).DESCRIPTION;
		vh.favorites = VideoDetailFragment.getVideoInfo(videoDetailFragment).FAVORITES; 
		vh.featured_first = VideoDetailFragment.getVideoInfo(videoDetailFragment).FEATURED_FIRST;
		vh.name = VideoDetailFragment.getVideoInfo(videoDetailFragment).NAME;
		vh.thumbnail = VideoDetailFragment.getVideoInfo(videoDetailFragment).THUMBNAIL;
		vh.video = VideoDetailFragment.getVideoInfo(videoDetailFragment).VIDEO;
		vh.type = VideoDetailFragment.getVideoInfo(videoDetailFragment).videoType;
		vh.qrc_url = VideoDetailFragment.getVideoInfo(videoDetailFragment).QRC_URL;
		// A new helper is used for each run and closed right after the insert.
		DBManager tdb = new DBManager(videoDetailFragment.getActivity());
		tdb.addVideoRecord(vh);
		tdb.closeDB();
	}
}
