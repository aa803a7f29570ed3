/*
 * Builds the product grid of ProductFragment from a product-list reply. A non-null reply that is
 * not a ResultVo is taken as the product list: filterExpiredProducts runs, the first pushed
 * product moves to the front, the page count is set at four products per page, and a new
 * PublicListAdapter is attached with focus listeners and a ProductAdapterDetailListener. The
 * loading dialog is closed on every path, and startTimer runs only after a successful build.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.PublicListAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.ProductFragment;

import java.util.ArrayList;

public class ProductListRequestListener implements OnRequestListener {
    final ProductFragment fragment;

    public ProductListRequestListener(ProductFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj, String url) {
        // A ResultVo, a null reply or a detached fragment skips the build and only closes the
        // dialog.
        if (obj != null && !(obj instanceof ResultVo) && fragment.isAdded()) {
            ProductFragment.getListView(fragment).setVisibility(View.VISIBLE);
            // The cast to ArrayList<ProductItem> is unchecked, so an element of another type only
            // fails when it is read as a ProductItem.
            ProductFragment.setProducts(fragment, (ArrayList<ProductItem>) obj);
            ProductFragment.filterExpiredProducts(fragment);
            // productCount is read after filterExpiredProducts runs; the move below leaves the
            // size unchanged, so the count stays valid.
            int productCount = ProductFragment.getProducts(fragment).size();
            // Move the first pushed product to the front of the list
            for (int i = 0; i < productCount; i++) {
                ProductItem item = ProductFragment.getProducts(fragment).get(i);
                if ("1".equals(item.IS_PUSH)) {
                    // Add then remove keeps the size: inserting at 0 shifts the item from i to i +
                    // 1, which is then removed; with IS_PUSH only at index 2, [a, b, p, c] becomes
                    // [p, a, b, p, c] and then [p, a, b, c].
                    ProductFragment.getProducts(fragment).add(0, item);
                    ProductFragment.getProducts(fragment).remove(i + 1);
                    break;
                }
            }
            // Ceiling division by four: 10 products give 2 + 1 = 3 pages, and zero products give
            // 0.
            ProductFragment.setPageCount(fragment, productCount / 4 + (productCount % 4 == 0 ? 0 : 1));
            ProductFragment.getListView(fragment).setPageCount(ProductFragment.getPageCount(fragment));
            // The indicator is reset to page 1 on every successful reply.
            ProductFragment.getListView(fragment).controllerIndicate(1);
            // New focus listeners are made for each reply and handed to the adapter along with the
            // list view and loading dialog.
            ProductFragment.OnMainRGRequestFocusListener mainRGRequestFocusListener = new ProductFragment.OnMainRGRequestFocusListener(fragment);
            ProductFragment.OnTopRGRequestFocusListener topRGRequestFocusListener = new ProductFragment.OnTopRGRequestFocusListener(fragment);
            PublicListAdapter adapter = new PublicListAdapter(fragment.getActivity()
                    , ProductFragment.getProducts(fragment)
                    , ProductFragment.getLoadingDialog(fragment)
                    , ProductFragment.getProductListType(fragment)
                    , ProductFragment.getListView(fragment)
                    , topRGRequestFocusListener, mainRGRequestFocusListener);
            // Ties the adapter's product-detail event to the fragment's stopRefrush.
            adapter.setOnToProductDetailListener(new ProductAdapterDetailListener(this));
            ProductFragment.getListView(fragment).setAdapter(adapter);
            adapter.notifyDataSetInvalidated();
            if (ProductFragment.getLoadingDialog(fragment) != null
                    && ProductFragment.getLoadingDialog(fragment).isShowing()) {
                ProductFragment.getLoadingDialog(fragment).cancel();
            }
            // The timer starts only after the adapter is attached and the dialog is closed.
            fragment.startTimer();
        }else {
            if (ProductFragment.getLoadingDialog(fragment) != null
                    && ProductFragment.getLoadingDialog(fragment).isShowing()) {
                ProductFragment.getLoadingDialog(fragment).cancel();
            }
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        if (ProductFragment.getLoadingDialog(fragment) != null
                && ProductFragment.getLoadingDialog(fragment).isShowing()) {
            ProductFragment.getLoadingDialog(fragment).cancel();
        }
    }
}
