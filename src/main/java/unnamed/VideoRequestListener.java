/*
 * Handles the video details response for the home fragment by storing the first VideoListResponse
 * and requesting its playback URL with that entry's VIDEO value. An empty list, a ResultVo result,
 * a detached fragment or an error each just close the loading dialog.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;

import java.util.ArrayList;

public class VideoRequestListener implements OnRequestListener{

	final HomeTemplateFragment1 fragment;
	
	public VideoRequestListener(HomeTemplateFragment1 fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object object, String requestFlag) {
		// isAdded keeps the fragment from being touched when it is no longer attached by the time
		// the response arrives, and a ResultVo reply takes the failure path too.
		if(object != null && !(object instanceof ResultVo) && this.fragment.isAdded()){
			ArrayList<VideoListResponse> videoLists = (ArrayList<VideoListResponse>)object;
			if(videoLists == null || videoLists.size() == 0){
				if(this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()){
					this.fragment.loadingDialog.cancel();
				}
				return;
			}
			this.fragment.video = videoLists.get(0);
			HomeTemplateFragment1.loadVideoUrl(this.fragment, this.fragment.video.VIDEO);
		}else{
			if(this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()){
				this.fragment.loadingDialog.cancel();
			}
		}
	}

	@Override
	public void onError(VolleyError error, String requestFlag) {
		if(this.fragment.loadingDialog != null && this.fragment.loadingDialog.isShowing()){
			this.fragment.loadingDialog.cancel();
		}
	}
	
}
