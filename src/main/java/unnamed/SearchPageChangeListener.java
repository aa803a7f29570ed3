/*
 * Keeps the search results' page indicator in step with paging. Each page change passes the new
 * page number to the product list view's controllerIndicate; the other callback arguments are not
 * read.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.SearchFisrtFragment;
import com.cyvovo.tv.ui.widget.ProductListView;

public class SearchPageChangeListener implements ProductListView.OnPageChangedListener {
    final SearchFisrtFragment fragment;

    public SearchPageChangeListener(SearchFisrtFragment searchFisrtFragment) {
        this.fragment = searchFisrtFragment;
    }

    @Override // com.cyvovo.tv.ui.widget.ProductListView.OnPageChangedListener
    public void onPageChanged(View view, boolean isShow, int currentPage, boolean animate) {
        SearchFisrtFragment.getProductListView(this.fragment).controllerIndicate(currentPage);
    }
}
