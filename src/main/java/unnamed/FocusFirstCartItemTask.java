/*
 * Moves focus to the first seller tab of the fragment held by the owning CartLoadListener.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;

class FocusFirstCartItemTask implements Runnable {
    final CartLoadListener owner;

    FocusFirstCartItemTask(CartLoadListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        ShoppingCartFragment.getSellerTabs(owner.fragment).getChildAt(0).requestFocus();
    }
}
