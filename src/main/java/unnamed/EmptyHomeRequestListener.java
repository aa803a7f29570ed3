/*
 * Request callback for the home fragment whose success and error handlers both do nothing, so any
 * result or failure passed to it is dropped.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;

public class EmptyHomeRequestListener implements OnRequestListener {

	final HomeTemplateFragment1 fragment;

	public EmptyHomeRequestListener(HomeTemplateFragment1 fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(Object object, String requestFlag) {
	}

	@Override
	public void onError(VolleyError error, String requestFlag) {
	}

}
