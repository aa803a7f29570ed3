/*
 * Opens the product detail screen for a clicked search result. The grid position indexes the
 * fragment's product item list, and that item's pid is passed under the "INTENT_KEY_PRODUCT_ID"
 * extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.fragment.SearchResultFragment;
import com.cyvovo.tv.ui.widget.ProductListView;

public class SearchItemClickListener implements ProductListView.OnGridItemClickedListener {
    final SearchResultFragment fragment;

    public SearchItemClickListener(SearchResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onGridItemClicked(View v, int position) {
        Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
        // The position must lie within the item list that SearchRequestListener fills, or get
        // throws.
        intent.putExtra("INTENT_KEY_PRODUCT_ID",
                ((ProductItem) SearchResultFragment.getProductItems(fragment).get(position)).pid);
        fragment.startActivity(intent);
    }
}
