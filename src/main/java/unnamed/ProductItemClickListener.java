/*
 * Handles a click on a product grid item: calls stopRefrush on the fragment, then opens
 * ProductDetailActivity with the clicked product's pid under INTENT_KEY_PRODUCT_ID.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;
import com.cyvovo.tv.ui.fragment.ProductFragment;
import com.cyvovo.tv.ui.widget.ProductListView;

public class ProductItemClickListener implements ProductListView.OnGridItemClickedListener{
    final ProductFragment fragment;

    public ProductItemClickListener(ProductFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onGridItemClicked(View v, int position) {
        fragment.stopRefrush();
        // position indexes the products list as reordered by ProductListRequestListener, so a
        // pushed product moved to the front is position 0.
        ProductItem item = ProductFragment.getProducts(fragment).get(position);
        Intent intent = new Intent(fragment.getActivity(), ProductDetailActivity.class);
        intent.putExtra("INTENT_KEY_PRODUCT_ID", item.pid);
        fragment.startActivity(intent);
    }
}
