/*
 * Request listener tied to a VideoListFragment whose success and error callbacks both do nothing,
 * so the result of a request that uses it changes nothing on screen.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.ui.fragment.VideoListFragment;

public class EmptyRequestListener implements OnRequestListener {

	final VideoListFragment fragment;

	public EmptyRequestListener(VideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object result, String tag) {

	}

	@Override
	public void onError(VolleyError error, String tag) {
	}

}
