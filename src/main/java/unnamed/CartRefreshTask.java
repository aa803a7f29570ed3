/*
 * Applies a refreshed cart response to detail pages that already exist. It adds each seller's
 * itemCount to the fragment's count. A zero total resets the cart and alerts that nothing has been
 * added. Otherwise it shows the checkout button, refreshes the checked seller using the tag, and
 * passes each seller's new data to the existing CartDetailListFragment at the same index. A result
 * that is not a list resets the cart and reports a load failure.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.http.response.ShoppingCartResponse;
import com.cyvovo.tv.ui.fragment.CartDetailListFragment;
import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;
import com.cyvovo.tv.utils.AlertUtils;

import java.util.ArrayList;

public class CartRefreshTask implements Runnable {
    final ShoppingCartFragment fragment;
    private final Object o;
    private final String tag;

    public CartRefreshTask(ShoppingCartFragment fragment, Object o, String tag) {
        this.fragment = fragment;
        this.o = o;
        this.tag = tag;
    }

    @Override
    public void run() {

        if (o != null && o instanceof ArrayList) {

            ArrayList<ShoppingCartResponse> shoppingCartResponses = (ArrayList<ShoppingCartResponse>) o;

            for (ShoppingCartResponse shopCart : shoppingCartResponses) {
                ShoppingCartFragment.setCartItemCount(
                        fragment,
                        ShoppingCartFragment.getCartItemCount(fragment)
                                + Integer.parseInt(shopCart.itemCount));
            }

            if ("0".equals(String.valueOf(ShoppingCartFragment.getCartItemCount(fragment)))) {

                ShoppingCartFragment.resetCart(fragment);

                AlertUtils.alert(fragment.getActivity(), "您还尚未添加任何商品");
            } else {

                ShoppingCartFragment.getCheckoutButton(fragment).setVisibility(View.VISIBLE);

                int size = shoppingCartResponses.size();
                ShoppingCartFragment.refreshCheckedSeller(fragment, size, shoppingCartResponses, tag);

                // The existing detail fragments are indexed by position, so the response must list
                // sellers in the order the pages were built and no more sellers than there are
                // pages.
                for (int i = 0; i < size; i++) {
                    ((CartDetailListFragment) ShoppingCartFragment.getDetailFragments(fragment).get(i))
                            .update(shoppingCartResponses.get(i));
                }
            }

        } else {
            ShoppingCartFragment.resetCart(fragment);
            AlertUtils.alert(fragment.getActivity(), "购物车数据加载失败，请重试！");
        }
    }
}
