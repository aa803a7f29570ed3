/*
 * Passes a Volley JSON reply to the app's OnRequestListener: the raw JSONObject is logged,
 * ResponseParser converts it according to the request's URL, and the result goes to onSuccess with
 * the tag from construction.
 */
package unnamed;

import com.android.volley.Response;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.ResponseParser;
import com.cyvovo.tv.utils.LogCat;

import org.json.JSONObject;

public class JsonResponseListener implements Response.Listener<JSONObject> {

	private final RequestParam requestParam;
	private final OnRequestListener requestListener;
	private final String requestTag;

	public JsonResponseListener(RequestParam requestParam,
			OnRequestListener requestListener, String requestTag) {
		this.requestParam = requestParam;
		this.requestListener = requestListener;
		this.requestTag = requestTag;
	}

	@Override
	public void onResponse(JSONObject response) {
		deliverResponse(response);
	}

	public void deliverResponse(JSONObject response) {
		LogCat.e("response=" + response);
		Object result = ResponseParser.parseSuccess(requestParam.getUrl(),
				response);
		// The listener is called without a null check, so one must be supplied; whatever
		// parseSuccess returns is passed on unchanged.
		requestListener.onSuccess(result, requestTag);
	}

}
