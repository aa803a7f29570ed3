/*
 * Attached by ProductListRequestListener to each PublicListAdapter it builds; when the adapter
 * leads to a product detail, it calls stopRefrush on that listener's fragment.
 */
package unnamed;

import com.cyvovo.tv.adapter.PublicListAdapter;

class ProductAdapterDetailListener implements PublicListAdapter.OnToProductDetailListener{
    final ProductListRequestListener parent;

    ProductAdapterDetailListener(ProductListRequestListener parent){
        this.parent = parent;
    }

    @Override
    public void onToProductDetail() {
        parent.fragment.stopRefrush();
    }
}
