/*
 * Handles a search reply by first hiding the product progress view. For an ArrayList reply while
 * the fragment is added, it shows the result list, stores the products, computes the page count
 * and has the fragment build its grid. Other replies change nothing further, and onError leaves
 * even the progress view as it is.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.ui.fragment.SearchFisrtFragment;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;

public class SearchResultListener implements OnRequestListener {
    final SearchFisrtFragment fragment;

    public SearchResultListener(SearchFisrtFragment searchFisrtFragment) {
        this.fragment = searchFisrtFragment;
    }

    @Override // com.cyvovo.tv.http.OnRequestListener
    public void onSuccess(Object obj, String URL) {
        SearchFisrtFragment.getProductProgress(this.fragment).setVisibility(View.GONE);
        LogCat.e("onSuccess_obj:" + obj + "  url: " + URL);
        if (obj == null || !(obj instanceof ArrayList) || !this.fragment.isAdded()) {
            return;
        }
        SearchFisrtFragment.getProductListView(this.fragment).setVisibility(View.VISIBLE);
        SearchFisrtFragment.setProducts(this.fragment, (ArrayList) obj);
        // The page count rounds up by column count: 7 products in 3 columns give 2 plus 1, so 3
        // pages. A column count of 0 throws ArithmeticException.
        SearchFisrtFragment.setPageCount(this.fragment, SearchFisrtFragment.getProducts(this.fragment).size() / SearchFisrtFragment.getColumnCount(this.fragment) + (SearchFisrtFragment.getProducts(this.fragment).size() % SearchFisrtFragment.getColumnCount(this.fragment) != 0 ? 1 : 0));
        SearchFisrtFragment.buildProductGridFor(this.fragment);
    }

    @Override // com.cyvovo.tv.http.OnRequestListener
    public void onError(VolleyError volleyError, String URL) {
    }
}
