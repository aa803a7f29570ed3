/*
 * Request callback bound to a HomeFragmentVideo whose success and error handlers are both empty,
 * so results and failures sent here have no effect.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;

public class HomeVideoRequestListener implements OnRequestListener{
	
	final HomeFragmentVideo video;
	
	public HomeVideoRequestListener(HomeFragmentVideo video){
		this.video = video;
	}

	@Override
	public void onSuccess(Object object, String requestFlag) {
	}

	@Override
	public void onError(VolleyError error, String requestFlag) {
	}
	
}
