/*
 * Turns a checkbox change on a cart row into an item status update. Checked sends "1" and
 * unchecked sends "0", together with the cart item id and promotion id of the product at the
 * stored position.
 */
package unnamed;

import android.widget.CompoundButton;

import com.cyvovo.tv.adapter.CartListAdapter;
import com.cyvovo.tv.http.response.Product;

public class CartItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    final CartListAdapter adapter;
    /**
     * Fixed at construction, so it must still match the row's index in the adapter's product list
     * when the box changes.
     */
    private int position;

    public CartItemCheckListener(CartListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        String status;
        if (isChecked) {
            status = "1";
        } else {
            status = "0";
        }
        Product product = (Product) CartListAdapter.getProducts(this.adapter).get(this.position);
        CartListAdapter.updateItemStatus(this.adapter, status, product.getCartItemId(), product.getPromotionId());
    }
}
