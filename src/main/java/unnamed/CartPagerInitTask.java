/*
 * Moves the cart's view pager to page 0 and then checks the seller tab for the pager's current
 * item, so the tab and page agree.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;

public class CartPagerInitTask implements Runnable {
    final ShoppingCartFragment fragment;

    public CartPagerInitTask(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ShoppingCartFragment.getViewPager(fragment).setCurrentItem(0);

        ShoppingCartFragment.getSellerTabs(fragment).setChildChecked(
                ShoppingCartFragment.getViewPager(fragment).getCurrentItem());
    }
}
