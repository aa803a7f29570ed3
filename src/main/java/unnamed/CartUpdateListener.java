/*
 * Receives the outcome of a cart update request for one CartListAdapter. On success and on error
 * alike, it closes the adapter's loading dialog if that dialog is showing. It then calls the
 * adapter's update listener, when one is set, with the seller id from the adapter's cart response.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.CartListAdapter;
import com.cyvovo.tv.http.OnRequestListener;

public class CartUpdateListener implements OnRequestListener {
    final CartListAdapter adapter;

    public CartUpdateListener(CartListAdapter adapter) {
        this.adapter = adapter;
    }

    public void onSuccess(Object result, String tag) {
        if (CartListAdapter.getLoadingDialog(this.adapter) != null && CartListAdapter.getLoadingDialog(this.adapter).isShowing()) {
            CartListAdapter.getLoadingDialog(this.adapter).cancel();
        }
        if (CartListAdapter.getUpdateListener(this.adapter) != null) {
            CartListAdapter.getUpdateListener(this.adapter).onUpDateCartData(result, CartListAdapter.getCartResponse(this.adapter).sellerId);
        }
    }

    public void onError(VolleyError error, String tag) {
        if (CartListAdapter.getLoadingDialog(this.adapter) != null && CartListAdapter.getLoadingDialog(this.adapter).isShowing()) {
            CartListAdapter.getLoadingDialog(this.adapter).cancel();
        }
        if (CartListAdapter.getUpdateListener(this.adapter) != null) {
            // On failure the listener gets a null result instead of the error, so null is its only
            // failure signal.
            CartListAdapter.getUpdateListener(this.adapter).onUpDateCartData(null, CartListAdapter.getCartResponse(this.adapter).sellerId);
        }
    }
}
