/*
 * Opens the product detail screen for a clicked item in the product browsing-history grid.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.db.ProductRecord;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.fragment.BrowsingHistoryFragment;
import com.cyvovo.tv.ui.widget.GridScrollView;

/**
 *
 * 商品浏览历史点击
 */
public class BrowsingHistoryProductClickListener implements GridScrollView.OnGridItemClickListener {

    final BrowsingHistoryFragment fragment;

    public BrowsingHistoryProductClickListener(BrowsingHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onGridItemClick(View v, int position) {
        Intent intent = new Intent(fragment.getActivity(),ProductDetailActivity.class);
        // The grid position indexes the fragment's product record list directly, so the grid order
        // must match that list; the record's pid is sent under the product-ID extra.
        intent.putExtra("INTENT_KEY_PRODUCT_ID", ((ProductRecord) BrowsingHistoryFragment.getProductRecords(fragment).get(position)).pid);
        fragment.startActivity(intent);
    }
}
