/*
 * Handles the reply to an order-cancel request in OrderListFragment. Both the success and error
 * paths close the loading dialog first. On success the ResultVo status picks the outcome: "1" and
 * "5" show an alert, set hasMore and reload the orders, "4" asks for login, and any other status,
 * like a network error, shows the same failure alert.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.ui.fragment.OrderListFragment;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.LogCat;

public class OrderCancelListener implements OnRequestListener {
    final OrderListFragment fragment;

    public OrderCancelListener(OrderListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj, String url) {
        if (OrderListFragment.getLoadingDialog(fragment) != null
                && OrderListFragment.getLoadingDialog(fragment).isShowing()) {
            OrderListFragment.getLoadingDialog(fragment).cancel();
        }
        // obj must be a non-null ResultVo, since it is cast without a check and getStatus is then
        // called on it.
        ResultVo rv = (ResultVo) obj;
        LogCat.e("onSuccess_obj:" + obj + "  url: " + url);
        if ("1".equals(rv.getStatus())) {
            AlertUtils.alert(fragment.getActivity(), "订单取消成功！");
            // setHasMore(true) before reloadOrders makes OrderQueryListener replace the current
            // page in place rather than append a new one.
            OrderListFragment.setHasMore(fragment, true);
            OrderListFragment.reloadOrders(fragment);
        } else if ("4".equals(rv.getStatus())) {
            OrderListFragment.requestLogin(fragment);
        } else if ("5".equals(rv.getStatus())) {
            // Status "5" shows the server's own message instead of a fixed text, then reloads just
            // as on success.
            AlertUtils.alert(fragment.getActivity(), rv.getMessage());
            OrderListFragment.setHasMore(fragment, true);
            OrderListFragment.reloadOrders(fragment);
        }else {
            AlertUtils.alert(fragment.getActivity(), "订单取消操作失败，请重试！");
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        if (OrderListFragment.getLoadingDialog(fragment) != null
                && OrderListFragment.getLoadingDialog(fragment).isShowing()) {
            OrderListFragment.getLoadingDialog(fragment).cancel();
        }
        AlertUtils.alert(fragment.getActivity(), "订单取消操作失败，请重试！");
    }
}
