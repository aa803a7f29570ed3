/*
 * Forwards a cart data update callback, with its result object and tag, directly to
 * scheduleCartUpdate on the ShoppingCartFragment it was built with.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.CartDetailListFragment.OnUpDateCartDataListener;
import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;

public class ShoppingCartUpdateListener implements OnUpDateCartDataListener {
    final ShoppingCartFragment fragment;

    public ShoppingCartUpdateListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUpDateCartData(Object o, String tag) {
        ShoppingCartFragment.scheduleCartUpdate(fragment, o, tag);
    }
}
