/*
 * Turns a clicked video-history record into a VideoListResponse and opens the video play-detail
 * screen with it. The record is looked up by grid position in the fragment's video record list.
 * Its stored fields are copied into a new response, which travels as an intent extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.ui.fragment.BrowsingHistoryFragment;
import com.cyvovo.tv.ui.widget.GridScrollView;

/**
 *
 *视频浏览历史点击监听器
 */
public class BrowsingHistoryVideoClickListener implements GridScrollView.OnGridItemClickListener {

    final BrowsingHistoryFragment fragment;

    public BrowsingHistoryVideoClickListener(BrowsingHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onGridItemClick(View v, int position) {
        VideoRecord videoRecord = (VideoRecord) BrowsingHistoryFragment.getVideoRecords(fragment).get(position);
        // A null entry at that position makes the click do nothing.
        if (videoRecord != null) {

            // Only the fields kept in the record are set; the ID comes from vid and videoType from
            // type, and any other response fields stay as the constructor leaves them.
            VideoListResponse videoModel = new VideoListResponse();
            videoModel.CLICKS = videoRecord.clicks;
            videoModel.DESCRIPTION = videoRecord.description;
            videoModel.FAVORITES = videoRecord.favorites;
            videoModel.FEATURED_FIRST = videoRecord.featured_first;
            videoModel.NAME = videoRecord.name;
            videoModel.THUMBNAIL = videoRecord.thumbnail;
            videoModel.videoType = videoRecord.type;
            videoModel.VIDEO = videoRecord.video;
            videoModel.ID = videoRecord.vid;
            videoModel.QRC_URL = videoRecord.qrc_url;

            Intent intent = new Intent(fragment.getActivity(), VideoPlaydetailActivity.class);
            // putExtra accepts this object only because VideoListResponse is Serializable or
            // Parcelable; the receiving screen reads it back under the same key.
            intent.putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY", videoModel);
            fragment.startActivity(intent);
        }
    }
}
