/*
 * Forwards a cart item deletion callback, with its result object and tag, directly to
 * handleCartResult on the ShoppingCartFragment it was built with.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.CartDetailListFragment.OnDeteleCartItemListener;
import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;

public class ShoppingCartDeleteListener implements
        OnDeteleCartItemListener {
    final ShoppingCartFragment fragment;

    public ShoppingCartDeleteListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDeteleCartItem(Object o, String tag) {
        ShoppingCartFragment.handleCartResult(fragment, o, tag);
    }
}
