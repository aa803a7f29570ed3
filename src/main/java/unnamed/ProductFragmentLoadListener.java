/*
 * Receives the product list of one ProductFragment tab and puts it on screen. A usable reply is
 * non-null, is not a ResultVo and arrives while the fragment is still added. Such a reply is
 * stored on the fragment and turned into a page count. It is then handed to a new
 * PublicListAdapter together with two focus listeners, and the list view takes that adapter. Every
 * outcome, errors and unusable replies included, ends by cancelling the loading dialog when it
 * exists and is showing.
 */
package unnamed;

import android.view.View;
import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.PublicListAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.ProductFragment;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;

public class ProductFragmentLoadListener implements OnRequestListener {

    final ProductFragment fragment;

    public ProductFragmentLoadListener(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    @Override
    public void onSuccess(Object obj, String URL) {
        LogCat.e("1");
        // A ResultVo reply or a detached fragment is handled like a failure: nothing changes but
        // the dialog.
        if (obj != null && !(obj instanceof ResultVo) && this.fragment.isAdded()) {
            LogCat.e("2");
            ProductFragment.getListView(this.fragment).setVisibility(View.VISIBLE);
            ProductFragment.setProducts(this.fragment, (ArrayList) obj);
            // Pages hold 4 products and the count rounds up. For example, 10 products give 10/4 =
            // 2 plus 1 for the remainder of 2, so 3 pages; an empty list gives 0.
            ProductFragment.setPageCount(this.fragment, ProductFragment.getProducts(this.fragment).size() / 4 + (ProductFragment.getProducts(this.fragment).size() % 4 != 0 ? 1 : 0));
            ProductFragment.getListView(this.fragment).setPageCount(ProductFragment.getPageCount(this.fragment));
            ProductFragment.getListView(this.fragment).controllerIndicate(1);
            LogCat.e("3");
            ProductFragment.OnMainRGRequestFocusListener onMainRGRequestFocusListener = new ProductFragment.OnMainRGRequestFocusListener(this.fragment);
            ProductFragment.OnTopRGRequestFocusListener onTopRGRequestFocusListener = new ProductFragment.OnTopRGRequestFocusListener(this.fragment);
            // The adapter is built from the products stored just above, so setProducts must run
            // before this line.
            PublicListAdapter adapter = new PublicListAdapter(this.fragment.getActivity(), ProductFragment.getProducts(this.fragment), ProductFragment.getLoadingDialog(this.fragment), ProductFragment.getProductListType(this.fragment), ProductFragment.getListView(this.fragment), onTopRGRequestFocusListener, onMainRGRequestFocusListener);
            LogCat.e("4");
            ProductFragment.getListView(this.fragment).setAdapter(adapter);
            LogCat.e("5");
            if (ProductFragment.getLoadingDialog(this.fragment) != null && ProductFragment.getLoadingDialog(this.fragment).isShowing()) {
                ProductFragment.getLoadingDialog(this.fragment).cancel();
            }
        } else if (ProductFragment.getLoadingDialog(this.fragment) != null && ProductFragment.getLoadingDialog(this.fragment).isShowing()) {
            ProductFragment.getLoadingDialog(this.fragment).cancel();
        }
    }

    @Override
    public void onError(VolleyError volleyError, String URL) {
        if (ProductFragment.getLoadingDialog(this.fragment) != null && ProductFragment.getLoadingDialog(this.fragment).isShowing()) {
            ProductFragment.getLoadingDialog(this.fragment).cancel();
        }
    }
}
