/*
 * Brings the view pager to the fragment's current position and shows the ProductFragment there,
 * first giving it list type 1 when that position is 0.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.ProductFragment;
import com.cyvovo.tv.ui.fragment.ProductListFragment;

public class ProductListSelectPageRunnable implements Runnable {
    final ProductListFragment fragment;

    public ProductListSelectPageRunnable(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        if (ProductListFragment.getCurrentPosition(this.fragment) == 0) {
            ((ProductFragment) ProductListFragment.getFragments(this.fragment).get(ProductListFragment.getCurrentPosition(this.fragment))).setProductListType(1);
        }
        // The fragment list must hold the current position, because show is called on the fragment
        // at that index after the pager moves.
        ProductListFragment.getViewPager(this.fragment).setCurrentItem(ProductListFragment.getCurrentPosition(this.fragment));
        ((ProductFragment) ProductListFragment.getFragments(this.fragment).get(ProductListFragment.getCurrentPosition(this.fragment))).show();
    }
}
