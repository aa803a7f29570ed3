/*
 * Opens VideoPlaydetailActivity for a clicked favorite video. The VideoRecord at the clicked
 * position is copied field by field into a new VideoListResponse, which travels to the activity as
 * the INTENT_KEY_TO_VIDEOPLAYACTIVITY extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.ui.fragment.PersonalFavoriteFragment;
import com.cyvovo.tv.ui.widget.GridScrollView;

public class FavoriteVideoClickListener implements GridScrollView.OnGridItemClickListener{
    final PersonalFavoriteFragment fragment;

    public FavoriteVideoClickListener(PersonalFavoriteFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onGridItemClick(View v, int position) {
        // position indexes getVideoFavorites; a null entry at that index makes the click do
        // nothing.
        VideoRecord record = PersonalFavoriteFragment.getVideoFavorites(fragment).get(position);
        if (record != null){
            // Any VideoListResponse field not set below keeps its default value.
            VideoListResponse videoListResponse = new VideoListResponse();
            videoListResponse.CLICKS = record.clicks;
            videoListResponse.DESCRIPTION = record.description;
            videoListResponse.FAVORITES = record.favorites;
            videoListResponse.FEATURED_FIRST = record.featured_first;
            videoListResponse.NAME = record.name;
            videoListResponse.THUMBNAIL = record.thumbnail;
            // The record's type and vid map to videoType and ID, the only two fields whose names
            // differ beyond letter case.
            videoListResponse.videoType = record.type;
            videoListResponse.VIDEO = record.video;
            videoListResponse.ID = record.vid;
            videoListResponse.QRC_URL = record.qrc_url;

            Intent intent = new Intent(fragment.getActivity(), VideoPlaydetailActivity.class);
            // Putting an object into an Intent requires VideoListResponse to be Serializable or
            // Parcelable.
            intent.putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY", videoListResponse);
            fragment.startActivity(intent);
        }
    }
}
