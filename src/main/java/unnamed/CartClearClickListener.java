/*
 * Handles the cart's clear button. When the fragment's item count is non-zero it asks the fragment
 * to clear the cart; otherwise it only alerts that the cart is already empty.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;
import com.cyvovo.tv.utils.AlertUtils;

public class CartClearClickListener implements View.OnClickListener {
    final ShoppingCartFragment fragment;

    public CartClearClickListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (ShoppingCartFragment.getCartItemCount(fragment) != 0) {
            ShoppingCartFragment.clearCart(fragment);
            return;
        }
        AlertUtils.alert(fragment.getActivity(), "购物车已经清空了！");
    }
}
