/*
 * Keeps the product tabs in step with the view pager. On each page selection it stops the first
 * tab fragment's refresh and gives list type 1 when the first tab is selected. It then shows the
 * selected fragment, records it as current and adds the current and next positions to the
 * saved-index text. The scroll callbacks do nothing.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.cyvovo.tv.ui.fragment.ProductFragment;
import com.cyvovo.tv.ui.fragment.ProductListFragment;

public class ProductListPageChangeListener implements ViewPager.OnPageChangeListener {
    final ProductListFragment fragment;

    public ProductListPageChangeListener(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrollStateChanged(int positionOffset) {
    }

    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageScrolled(int position, float positionOffsetRatio, int positionOffsetPixels) {
    }

    /**
     * The first fragment is stopped on every selection, even when it is the one being selected,
     * just before show is called on it.
     */
    @Override // android.support.v4.view.ViewPager.OnPageChangeListener
    public void onPageSelected(int position) {
        ((ProductFragment) ProductListFragment.getFragments(this.fragment).get(0)).stopRefrush();
        if (position == 0) {
            ((ProductFragment) ProductListFragment.getFragments(this.fragment).get(position)).setProductListType(1);
        }
        ((ProductFragment) ProductListFragment.getFragments(this.fragment).get(position)).show();
        ProductListFragment.setCurrentPosition(this.fragment, position);
        // Positions are stored as decimal text and found by searching that text, so selecting page
        // 2 adds "2" and "3" unless they are already present. ProductListLoadListener later reuses
        // the fragments whose index it finds there.
        if (!ProductListFragment.getSavedIndexes(this.fragment).toString().contains(String.valueOf(ProductListFragment.getCurrentPosition(this.fragment)))) {
            ProductListFragment.getSavedIndexes(this.fragment).append(ProductListFragment.getCurrentPosition(this.fragment));
        }
        if (!ProductListFragment.getSavedIndexes(this.fragment).toString().contains(String.valueOf(ProductListFragment.getCurrentPosition(this.fragment) + 1))) {
            ProductListFragment.getSavedIndexes(this.fragment).append(ProductListFragment.getCurrentPosition(this.fragment) + 1);
        }
    }
}
