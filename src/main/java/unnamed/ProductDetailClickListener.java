/*
 * Opens the product detail screen for its item, passing the item's pid under
 * INTENT_KEY_PRODUCT_ID. When the adapter has a detail listener, that listener is notified before
 * the activity starts.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.PublicListAdapter;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;

public class ProductDetailClickListener implements View.OnClickListener {
    final PublicListAdapter adapter;
    private final ProductItem item;

    public ProductDetailClickListener(PublicListAdapter adapter, ProductItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        // A null detail listener is skipped, and the screen still opens.
        if (PublicListAdapter.getDetailListener(this.adapter) != null) {
            PublicListAdapter.getDetailListener(this.adapter).onToProductDetail();
        }
        Intent intent = new Intent(PublicListAdapter.getContext(this.adapter), ProductDetailActivity.class);
        intent.putExtra("INTENT_KEY_PRODUCT_ID", this.item.pid);
        PublicListAdapter.getContext(this.adapter).startActivity(intent);
    }
}
