/*
 * Request callback for HomeAdapter1 whose success and error methods are both empty, so every
 * result and error it receives is ignored.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.HomeAdapter1;
import com.cyvovo.tv.http.OnRequestListener;

public class HomeListRequestListener implements OnRequestListener {
    final HomeAdapter1 adapter;

    public HomeListRequestListener(HomeAdapter1 adapter) {
        this.adapter = adapter;
    }

    public void onSuccess(Object result, String tag) {
    }

    public void onError(VolleyError error, String tag) {
    }
}
