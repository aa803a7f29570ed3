/*
 * Receives the result of a clear-cart request for a ShoppingCartFragment. A non-null result with
 * status "1" resets the fragment's cart state and shows a success alert, and any other status
 * shows a failure alert. A null result or a Volley error goes through showClearFailure. Every path
 * dismisses the loading dialog if it is showing.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;
import com.cyvovo.tv.utils.AlertUtils;

public class CartClearListener implements OnRequestListener {
    final ShoppingCartFragment fragment;

    public CartClearListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object object, String url) {
        if (object != null) {
            // The cast assumes the request layer delivers a ResultVo here; any other non-null type
            // would throw ClassCastException.
            ResultVo result = (ResultVo) object;
            if ("1".equals(result.getStatus())) {
                ShoppingCartFragment.resetCart(fragment);
                AlertUtils.alert(fragment.getActivity().getApplicationContext(), "清空购物车操作成功！");
            } else {
                AlertUtils.alert(fragment.getActivity().getApplicationContext(), "清空购物车操作失败，请重试！");
            }

            if (ShoppingCartFragment.getLoadingDialog(fragment) != null
                    && ShoppingCartFragment.getLoadingDialog(fragment).isShowing()) {
                ShoppingCartFragment.getLoadingDialog(fragment).cancel();
            }

        } else {
            showClearFailure();
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        showClearFailure();
    }

    private void showClearFailure() {
        if (ShoppingCartFragment.getLoadingDialog(fragment) != null
                && ShoppingCartFragment.getLoadingDialog(fragment).isShowing()) {
            ShoppingCartFragment.getLoadingDialog(fragment).cancel();
        }
        AlertUtils.alert(fragment.getActivity().getApplicationContext(), "清空购物车操作失败，请重试！");
    }
}
