/*
 * Forwards a detail page's delete-item callback, with its result object and tag, to
 * handleCartResult on the fragment held by the owning CartLoadListener.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.CartDetailListFragment.OnDeteleCartItemListener;
import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;

class CartDetailDeleteListener implements
        OnDeteleCartItemListener {
    final CartLoadListener owner;

    CartDetailDeleteListener(CartLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onDeteleCartItem(Object o, String tag) {
        ShoppingCartFragment.handleCartResult(owner.fragment, o, tag);
    }
}
