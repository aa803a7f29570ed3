/*
 * Starts an add-to-cart for its product through the adapter. The clicked view is made unclickable
 * first so that repeated clicks do not start a second add; ProductDismissListener can make it
 * clickable again.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.PublicListAdapter;

public class ProductClickListener implements View.OnClickListener {
    final PublicListAdapter adapter;
    private final ProductItem item;

    public ProductClickListener(PublicListAdapter adapter, ProductItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    public void onClick(View v) {
        v.setClickable(false);
        PublicListAdapter.startAddToCart(this.adapter, v, this.item);
    }
}
