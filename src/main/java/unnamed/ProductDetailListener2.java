/*
 * Calls stopRefrush on its ProductFragment when a PublicListAdapter reports a move to product
 * detail, the same action as ProductAdapterDetailListener but holding the fragment directly.
 */
package unnamed;

import com.cyvovo.tv.adapter.PublicListAdapter;
import com.cyvovo.tv.ui.fragment.ProductFragment;

public class ProductDetailListener2 implements PublicListAdapter.OnToProductDetailListener{
    final ProductFragment fragment;

    public ProductDetailListener2(ProductFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onToProductDetail() {
        fragment.stopRefrush();
    }
}
