/*
 * Request callback for HomeAdapter whose success and error methods are both empty, so every result
 * and error it receives is ignored.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.HomeAdapter;
import com.cyvovo.tv.http.OnRequestListener;

public class HomeRequestListener implements OnRequestListener {
    final HomeAdapter adapter;

    public HomeRequestListener(HomeAdapter adapter) {
        this.adapter = adapter;
    }

    public void onSuccess(Object result, String tag) {
    }

    public void onError(VolleyError error, String tag) {
    }
}
