/*
 * Turns page clicks on the favorites product list into new product requests and moves the page
 * indicator on every page change.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.PersonalFavoriteFragment;
import com.cyvovo.tv.ui.widget.ProductListView;

public class FavoriteProductPageListener implements ProductListView.OnPageChangedListener{
    final PersonalFavoriteFragment fragment;

    public FavoriteProductPageListener(PersonalFavoriteFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(View view, boolean hasFocus, int pager, boolean clicked) {
        // Only a click on a page from 1 to getPageTotal inclusive fetches data; with 3 pages,
        // clicking page 4 or 0 only moves the indicator.
        if (clicked && pager <= PersonalFavoriteFragment.getPageTotal(fragment) && pager >= 1) {
            PersonalFavoriteFragment.setProductPage(fragment, pager);
            PersonalFavoriteFragment.requestProducts(fragment);
        }
        // Runs for focus-only changes too, so the indicator follows focus as well as clicks.
        PersonalFavoriteFragment.getProductList(fragment).controllerIndicate(pager);
    }
}
