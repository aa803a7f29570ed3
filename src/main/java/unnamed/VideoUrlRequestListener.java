/*
 * Receives the playback URL for the home video. A non-ResultVo result on an attached fragment is
 * stored in videoUrl and played through showVideo, while other results and errors close the
 * loading dialog.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.utils.LogCat;

public class VideoUrlRequestListener implements OnRequestListener {

	final HomeTemplateFragment1 fragment;
	
	public VideoUrlRequestListener(HomeTemplateFragment1 fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onSuccess(Object object, String requestFlag) {
		if(object != null && !(object instanceof ResultVo) && this.fragment.isAdded()){
			// Stored in the field so that the handler's message 103 and the completion listener
			// can reuse the URL without another request.
			this.fragment.videoUrl = (String)object;
			LogCat.e("videoUrl:" + this.fragment.videoUrl);
			HomeTemplateFragment1.showVideo(this.fragment);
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
