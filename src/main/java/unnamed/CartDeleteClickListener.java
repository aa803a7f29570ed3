/*
 * Handles the confirm click in the cart item dialog. It reads the product at the outer listener's
 * position from the adapter's product list and builds one id string from it. It then asks the
 * adapter to delete those cart items and closes the adapter's content dialog if it is still
 * showing.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.adapter.CartListAdapter;
import com.cyvovo.tv.http.response.Product;
import com.cyvovo.tv.utils.LogCat;

class CartDeleteClickListener implements View.OnClickListener {
    final CartItemClickListener itemListener;

    CartDeleteClickListener(CartItemClickListener itemListener) {
        this.itemListener = itemListener;
    }

    public void onClick(View v) {
        LogCat.e("删除操作");
        StringBuilder cartItemIds = new StringBuilder();
        Product product = (Product) CartListAdapter.getProducts(this.itemListener.adapter).get(this.itemListener.position);
        // A product with a null or empty id array falls back to its single cart item id. Otherwise
        // ids {"a","b","c"} become "a,b,c", because a comma is added only before the last index.
        if (product.getCartItemIds() == null || product.getCartItemIds().length == 0) {
            cartItemIds.append(product.getCartItemId());
        } else {
            String[] temp = product.getCartItemIds();
            int count = temp.length;
            for (int i = 0; i < count; i++) {
                cartItemIds.append(temp[i]);
                if (i < count - 1) {
                    cartItemIds.append(",");
                }
            }
        }
        CartListAdapter.deleteCartItem(this.itemListener.adapter, cartItemIds.toString());
        if (CartListAdapter.getContentDialog(this.itemListener.adapter) != null && CartListAdapter.getContentDialog(this.itemListener.adapter).isShowing()) {
            CartListAdapter.getContentDialog(this.itemListener.adapter).cancel();
        }
    }
}
