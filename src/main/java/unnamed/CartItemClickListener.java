/*
 * Opens the cart operation dialog for a clicked cart row unless the product's IS_GIFT is "1". The
 * dialog's confirm click goes to CartDeleteClickListener, which reads this listener's adapter and
 * position fields. Closing the dialog is handled by QrDialogDismissListener.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.adapter.CartListAdapter;
import com.cyvovo.tv.http.response.Product;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;

public class CartItemClickListener implements View.OnClickListener {
    final CartListAdapter adapter;
    int position;

    public CartItemClickListener(CartListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View v) {
        LogCat.e("position:" + this.position);
        Product product = (Product) CartListAdapter.getProducts(this.adapter).get(this.position);
        if (!"1".equals(product.getIS_GIFT())) {
            CartListAdapter.setContentDialog(this.adapter, DialogUtils.showCartOpeareDialog(CartListAdapter.getContext(this.adapter), new CartDeleteClickListener(this)));
            CartListAdapter.startDeleteCartItems(this.adapter, product.getPid());
            // Registered on the adapter's current content dialog, so closing it clears the QR
            // image view.
            CartListAdapter.getContentDialog(this.adapter).setOnDismissListener(new QrDialogDismissListener(this.adapter));
        }
    }
}
