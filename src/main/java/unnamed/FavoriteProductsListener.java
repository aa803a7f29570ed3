/*
 * Receives favorite-product pages for the favorites fragment. When no adapter exists yet, a
 * ProductFavoriteResponse sets the page total from allCount, creates the product list and adapter
 * and attaches them; when an adapter exists, its favorites are appended and the adapter refreshed.
 * Each such reply then posts a FavoriteFocusRunnable to the list and closes the loading dialog.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.ProductFavoriteResponse;
import com.cyvovo.tv.ui.fragment.PersonalFavoriteFragment;

import java.util.ArrayList;

public class FavoriteProductsListener implements OnRequestListener {
    final PersonalFavoriteFragment fragment;

    public FavoriteProductsListener(PersonalFavoriteFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj, String url) {
        if (obj != null && obj instanceof ProductFavoriteResponse) {
            // The list is shown before filling, which undoes the INVISIBLE set by an earlier reply
            // that carried no products.
            if (PersonalFavoriteFragment.getProductList(fragment).getVisibility() != View.VISIBLE) {
                PersonalFavoriteFragment.getProductList(fragment).setVisibility(View.VISIBLE);
            }
            ProductFavoriteResponse pfr = (ProductFavoriteResponse) obj;
            // The adapter doubles as a first-load flag: null means no page has been loaded yet.
            if (PersonalFavoriteFragment.getProductAdapter(fragment) == null) {
                // allCount must be a decimal integer string, or parseInt throws
                // NumberFormatException.
                int productCount = Integer.parseInt(pfr.allCount);
                // Ceiling division, so the page size must be non-zero: with 10 favorites and a
                // page size of 4, 10 / 4 = 2 plus 1 for the remainder 2 gives 3 pages, while 8
                // favorites give exactly 2.
                PersonalFavoriteFragment.setPageTotal(fragment, productCount / PersonalFavoriteFragment.getProductPageSize(fragment)
                        + (productCount % PersonalFavoriteFragment.getProductPageSize(fragment) == 0 ? 0 : 1));
                PersonalFavoriteFragment.setProducts(fragment, new ArrayList<ProductItem>());
                PersonalFavoriteFragment.getProducts(fragment).addAll(((ProductFavoriteResponse) obj).favorites);
                PersonalFavoriteFragment.setProductAdapter(fragment, new ProductItemAdapter(fragment.getActivity(), PersonalFavoriteFragment.getProducts(fragment)));
                PersonalFavoriteFragment.getProductList(fragment).setAdapter(PersonalFavoriteFragment.getProductAdapter(fragment));
                PersonalFavoriteFragment.getProductList(fragment).setPageCount(PersonalFavoriteFragment.getPageTotal(fragment));
            } else {
                // Later pages are appended, not replaced, so products holds every page fetched so
                // far in reply order.
                PersonalFavoriteFragment.getProducts(fragment).addAll(pfr.favorites);
                PersonalFavoriteFragment.getProductAdapter(fragment).notifyDataSetChanged();
            }
            // Posting runs the focus check after the current UI work, once the list has taken in
            // the new data.
            PersonalFavoriteFragment.getProductList(fragment).post(new FavoriteFocusRunnable(this));
            if (PersonalFavoriteFragment.getLoadingDialog(fragment) != null
                    && PersonalFavoriteFragment.getLoadingDialog(fragment).isShowing()) {
                PersonalFavoriteFragment.getLoadingDialog(fragment).cancel();
            }
        } else if (PersonalFavoriteFragment.getProductAdapter(fragment) == null) {
            // Any other reply shows the empty text only if nothing was ever loaded.
            PersonalFavoriteFragment.getEmptyProductText(fragment).setVisibility(View.VISIBLE);
            PersonalFavoriteFragment.getProductList(fragment).setVisibility(View.INVISIBLE);
            PersonalFavoriteFragment.getLoadingDialog(fragment).cancel();
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        if (PersonalFavoriteFragment.getLoadingDialog(fragment) != null
                && PersonalFavoriteFragment.getLoadingDialog(fragment).isShowing()) {
            PersonalFavoriteFragment.getLoadingDialog(fragment).cancel();
        }
    }
}
