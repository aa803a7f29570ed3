/*
 * ProductListLoadListener posts this after it sets the pager adapter. When the first tab is the
 * current one, it gives that tab's ProductFragment list type 1 and then shows it; any other
 * current position is left untouched.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.ProductFragment;
import com.cyvovo.tv.ui.fragment.ProductListFragment;

class FirstPageShowRunnable implements Runnable {
    final ProductListLoadListener loadListener;

    FirstPageShowRunnable(ProductListLoadListener productListLoadListener) {
        this.loadListener = productListLoadListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (ProductListFragment.getCurrentPosition(this.loadListener.fragment) == 0) {
            ((ProductFragment) ProductListFragment.getFragments(this.loadListener.fragment).get(ProductListFragment.getCurrentPosition(this.loadListener.fragment))).setProductListType(1);
            ((ProductFragment) ProductListFragment.getFragments(this.loadListener.fragment).get(ProductListFragment.getCurrentPosition(this.loadListener.fragment))).show();
        }
    }
}
