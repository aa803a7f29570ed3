/*
 * Copies each field of the activity's current video into a new VideoRecord and inserts it through
 * a DBManager that is closed right after the insert. The activity's video field must be set before
 * the task runs, because every field is read from it.
 */
package unnamed;

import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;

public class SaveVideoRecordTask implements Runnable {

	final VideoPlaydetailActivity activity;
	
	public SaveVideoRecordTask(VideoPlaydetailActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void run() {
		VideoRecord record = new VideoRecord();
        record.vid = activity.video.ID;
        record.clicks = activity.video.CLICKS;
        record.description = activity.video.DESCRIPTION;
        record.favorites = activity.video.FAVORITES;
        record.featured_first = activity.video.FEATURED_FIRST;
        record.name = activity.video.NAME;
        record.thumbnail = activity.video.THUMBNAIL;
        record.video = activity.video.VIDEO;
        record.type = activity.video.videoType;
        record.qrc_url = activity.video.QRC_URL;
        DBManager dbManager = new DBManager(activity);
        dbManager.addVideoRecord(record);
        dbManager.closeDB();
	}

}
