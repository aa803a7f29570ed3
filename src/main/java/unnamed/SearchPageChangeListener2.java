/*
 * Reacts to page changes in the search product grid by requesting another page and moving the page
 * indicator.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.SearchResultFragment;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.utils.LogCat;

public class SearchPageChangeListener2 implements ProductListView.OnPageChangedListener {
    final SearchResultFragment fragment;

    public SearchPageChangeListener2(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(View view, boolean firstTime, int pageNum, boolean directionUp) {

        // A request is made only when moving up to a page from 1 through the known page count. The
        // page number itself becomes the start index as a string, so page 3 sends "3".
        if (directionUp && pageNum <= SearchResultFragment.getPageNo(fragment) && pageNum >= 1) {

            SearchResultFragment.setStartIndex(fragment, String.valueOf(pageNum));

            LogCat.e("pageIndex:" + SearchResultFragment.getStartIndex(fragment));

            fragment.doHttpSearch();
        }
        // The indicator moves on every page change, whether or not a request was made.
        SearchResultFragment.getProductList(fragment).controllerIndicate(pageNum);
    }
}
