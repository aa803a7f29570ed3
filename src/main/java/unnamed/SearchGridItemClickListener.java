/*
 * Opens the detail screen for a clicked search result. The grid index picks the product from the
 * fragment's product list, and that product's pid goes into the intent under
 * INTENT_KEY_PRODUCT_ID. After starting ProductDetailActivity, it sets the fragment's skip-reload
 * flag.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.fragment.SearchFisrtFragment;
import com.cyvovo.tv.ui.widget.ProductListView;

public class SearchGridItemClickListener implements ProductListView.OnGridItemClickedListener {
    final SearchFisrtFragment fragment;

    public SearchGridItemClickListener(SearchFisrtFragment searchFisrtFragment) {
        this.fragment = searchFisrtFragment;
    }

    @Override // com.cyvovo.tv.ui.widget.ProductListView.OnGridItemClickedListener
    public void onGridItemClicked(View view, int index) {
        Intent intent = new Intent(this.fragment.getActivity(), ProductDetailActivity.class);
        // The index must lie within the product list, or get throws IndexOutOfBoundsException.
        intent.putExtra("INTENT_KEY_PRODUCT_ID", ((ProductItem) SearchFisrtFragment.getProducts(this.fragment).get(index)).pid);
        this.fragment.startActivity(intent);
        SearchFisrtFragment.setSkipReload(this.fragment, true);
    }
}
