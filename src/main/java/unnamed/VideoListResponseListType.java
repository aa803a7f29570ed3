/*
 * Gson type token for parsing JSON into ArrayList<VideoListResponse>.
 */
package unnamed;

import com.google.gson.reflect.TypeToken;
import com.cyvovo.tv.http.response.VideoListResponse;

import java.util.ArrayList;

public class VideoListResponseListType extends
		TypeToken<ArrayList<VideoListResponse>> {

}
