/*
 * Forwards a detail page's cart-data update callback, with its result object and tag, to
 * scheduleCartUpdate on the fragment held by the owning CartLoadListener.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.CartDetailListFragment.OnUpDateCartDataListener;
import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;

class CartDetailUpdateListener implements
        OnUpDateCartDataListener {
    final CartLoadListener owner;

    CartDetailUpdateListener(CartLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void onUpDateCartData(Object o, String tag) {
        ShoppingCartFragment.scheduleCartUpdate(owner.fragment, o, tag);
    }
}
