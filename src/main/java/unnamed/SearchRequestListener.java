/*
 * Handles search results for a SearchResultFragment, which fills its grid from one or more
 * responses. The first non-empty response sets the page count, resets the indicator to page 1,
 * creates the item list and adapter, and binds them to the product grid. Later responses append
 * their parsed items to the same list and notify the adapter. An empty result, a detached fragment
 * or a Volley error dismisses the loading dialog and alerts that nothing was found.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.SearchResultAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.SearchResponse;
import com.cyvovo.tv.ui.fragment.SearchResultFragment;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;

public class SearchRequestListener implements OnRequestListener {
    final SearchResultFragment fragment;

    public SearchRequestListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o, String tag) {

        LogCat.e("搜索onSuccess");

        // A maxNum of 0 counts as no results, the same as a null or wrong-typed object. isAdded()
        // is required before the activity is used.
        if (o != null && o instanceof SearchResponse && ((SearchResponse) o).getMaxNum() != 0
                && fragment.isAdded()) {

            SearchResponse resp = (SearchResponse) o;

            // A null adapter marks the first response. Page count is the ceiling of maxNum / 10,
            // so 25 results give 2 + 1 = 3 pages and 20 give 2.
            if (SearchResultFragment.getAdapter(fragment) == null) {

                // 10 items per page (the 5 x 2 grid)
                SearchResultFragment.setPageNo(
                        fragment,
                        resp.getMaxNum() / 10
                                + ((resp.getMaxNum() % 10 == 0) ? 0
                                : 1));

                SearchResultFragment.getProductList(fragment).setPageCount(SearchResultFragment.getPageNo(fragment));

                SearchResultFragment.getProductList(fragment).controllerIndicate(1);

                // The list is created only once, here; later responses add to this fragment-held
                // list rather than replacing it.
                SearchResultFragment.setProductItems(fragment, new ArrayList<ProductItem>());

                SearchResultFragment.getProductItems(fragment).addAll(SearchResultFragment.parseResponse(fragment, resp));
                SearchResultFragment.setAdapter(
                        fragment,
                        new SearchResultAdapter(fragment.getActivity(),
                                SearchResultFragment.getProductItems(fragment)));
                SearchResultFragment.getProductList(fragment).setAdapter(SearchResultFragment.getAdapter(fragment));
            } else {
                SearchResultFragment.getProductItems(fragment).addAll(SearchResultFragment.parseResponse(fragment, resp));
                // Appending keeps earlier items at their positions, so grid positions used by
                // SearchItemClickListener still point to the same products.
                SearchResultFragment.getAdapter(fragment).notifyDataSetChanged();
            }

            if (SearchResultFragment.getLoadingDialog(fragment) != null
                    && SearchResultFragment.getLoadingDialog(fragment).isShowing()) {
                SearchResultFragment.getLoadingDialog(fragment).cancel();
            }

        } else {
            if (SearchResultFragment.getLoadingDialog(fragment) != null
                    && SearchResultFragment.getLoadingDialog(fragment).isShowing()) {
                SearchResultFragment.getLoadingDialog(fragment).cancel();
            }
            AlertUtils.alert(fragment.getActivity(), "未检索到您的搜索内容！");
        }
    }

    @Override
    public void onError(VolleyError e, String tag) {

        LogCat.e("搜索失败");

        if (SearchResultFragment.getLoadingDialog(fragment) != null
                && SearchResultFragment.getLoadingDialog(fragment).isShowing()) {
            SearchResultFragment.getLoadingDialog(fragment).cancel();
        }
        AlertUtils.alert(fragment.getActivity(), "未检索到您的搜索内容！");

    }
}
