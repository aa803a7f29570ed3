/*
 * Keeps the ProductFragment list's page indicator in step with its page: each page change passes
 * the new page number to controllerIndicate, without requesting data, unlike
 * FavoriteProductPageListener.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.ProductFragment;
import com.cyvovo.tv.ui.widget.ProductListView;

public class ProductPageChangeListener implements ProductListView.OnPageChangedListener{
    final ProductFragment fragment;

    public ProductPageChangeListener(ProductFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(View view, boolean hasFocus, int pager, boolean clicked) {
        ProductFragment.getListView(fragment).controllerIndicate(pager);
    }
}
