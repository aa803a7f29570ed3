/*
 * Passes a Volley error to the app's OnRequestListener: the error is logged and, when a listener
 * was given, sent to onError with the tag from construction; with a null listener the error is
 * only logged.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.utils.LogCat;

public class ErrorResponseListener implements Response.ErrorListener {

	private final OnRequestListener requestListener;
	private final String requestTag;

	public ErrorResponseListener(OnRequestListener requestListener,
			String requestTag) {
		this.requestListener = requestListener;
		this.requestTag = requestTag;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		LogCat.e("volleyError:" + error);
		if (requestListener != null) {
			requestListener.onError(error, requestTag);
		}

	}

}
