/*
 * Handles the response that first loads the shopping cart and builds its seller pages. An
 * ArrayList of ShoppingCartResponse entries adds each entry's itemCount to the fragment's running
 * count. A zero total only alerts that nothing has been added. A non-zero total shows the checkout
 * button, rebuilds the seller tabs, creates one CartDetailListFragment per seller and binds them
 * to the view pager through a CartSellerViewPagerAdapter. Each detail page reports updates and
 * deletions through listeners that hold this object, and every outcome dismisses the loading
 * dialog if it is showing.
 */
package unnamed;

import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.CartSellerViewPagerAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.ShoppingCartResponse;
import com.cyvovo.tv.ui.fragment.CartDetailListFragment;
import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;
import com.cyvovo.tv.utils.AlertUtils;

import java.util.ArrayList;

public class CartLoadListener implements OnRequestListener {
    final ShoppingCartFragment fragment;

    public CartLoadListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object o, String tag) {

        // Requiring isAdded() keeps getActivity() and getChildFragmentManager() usable below; a
        // detached fragment is handled by the failure branch.
        if (o != null && o instanceof ArrayList && fragment.isAdded()) {

            ArrayList<ShoppingCartResponse> shoppingCartResponses = (ArrayList<ShoppingCartResponse>) o;

            for (ShoppingCartResponse shopCart : shoppingCartResponses) {
                // Counts are added onto whatever the fragment already holds, so entries with
                // itemCount "2" and "3" starting from 0 give 5; a non-numeric itemCount makes
                // Integer.parseInt throw NumberFormatException.
                ShoppingCartFragment.setCartItemCount(
                        fragment,
                        ShoppingCartFragment.getCartItemCount(fragment)
                                + Integer.parseInt(shopCart.itemCount));
            }

            // Comparing the string form with "0" amounts to checking that the summed count is
            // zero.
            if ("0".equals(String.valueOf(ShoppingCartFragment.getCartItemCount(fragment)))) {

                if (ShoppingCartFragment.getLoadingDialog(fragment) != null
                        && ShoppingCartFragment.getLoadingDialog(fragment).isShowing()) {
                    ShoppingCartFragment.getLoadingDialog(fragment).cancel();
                }

                AlertUtils.alert(fragment.getActivity(), "您还尚未添加任何商品");
            } else {

                ShoppingCartFragment.getCheckoutButton(fragment).setVisibility(View.VISIBLE);

                int size = shoppingCartResponses.size();

                ShoppingCartFragment.refreshSellerTabs(fragment, size, shoppingCartResponses, null);

                // The list is created empty and filled by the loop below in response order, so
                // pager page i shows seller i.
                ShoppingCartFragment.setDetailFragments(fragment, new ArrayList(size));

                for (int i = 0; i < size; i++) {
                    CartDetailListFragment cartDetailListFragment = new CartDetailListFragment();
                    cartDetailListFragment.setShoppingCartResponse(shoppingCartResponses.get(i));
                    cartDetailListFragment
                            .setOnUpDateCartDataListener(new CartDetailUpdateListener(this));
                    cartDetailListFragment
                            .setOnDeteleCartItemListener(new CartDetailDeleteListener(this));

                    ShoppingCartFragment.getDetailFragments(fragment).add(
                            cartDetailListFragment);
                }

                ShoppingCartFragment.setPagerAdapter(fragment, new CartSellerViewPagerAdapter(fragment.getChildFragmentManager(),
                        ShoppingCartFragment.getDetailFragments(fragment)));
                ShoppingCartFragment.getViewPager(fragment).setAdapter(ShoppingCartFragment.getPagerAdapter(fragment));
                // Checking tab 0 matches the pager's first page; focusing that tab is posted, so
                // it runs from the UI thread's message queue after this method returns.
                ShoppingCartFragment.getSellerTabs(fragment).setChildChecked(0);
                ShoppingCartFragment.getSellerTabs(fragment).post(new FocusFirstCartItemTask(this));
                if (ShoppingCartFragment.getLoadingDialog(fragment) != null
                        && ShoppingCartFragment.getLoadingDialog(fragment).isShowing()) {
                    ShoppingCartFragment.getLoadingDialog(fragment).cancel();
                }
            }

        } else {

            if (ShoppingCartFragment.getLoadingDialog(fragment) != null
                    && ShoppingCartFragment.getLoadingDialog(fragment).isShowing()) {
                ShoppingCartFragment.getLoadingDialog(fragment).cancel();
            }
            AlertUtils.alert(fragment.getActivity(), "购物车数据加载失败，请重试！");
        }
    }

    @Override
    public void onError(VolleyError e, String tag) {
        AlertUtils.alert(fragment.getActivity(), "购物车数据加载失败，请重试！");
        if (ShoppingCartFragment.getLoadingDialog(fragment) != null
                && ShoppingCartFragment.getLoadingDialog(fragment).isShowing()) {
            ShoppingCartFragment.getLoadingDialog(fragment).cancel();
        }
    }
}
