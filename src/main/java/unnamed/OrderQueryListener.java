/*
 * Receives order-query pages for OrderListFragment and keeps two copies in step: the flat orders
 * list backing the adapter, and ordersByPage, a SparseArray keyed by zero-based page index. The
 * first reply sets the page count at four orders per page and builds both. Later replies either
 * replace the current page in place when hasMore is set, as after a cancel, or add their items
 * after the rest. A matching reply ends by closing the loading dialog; a non-matching reply or an
 * error closes it and shows an alert.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import com.android.volley.VolleyError;
import com.cyvovo.tv.adapter.OrderListAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.response.OrderListItemResponse;
import com.cyvovo.tv.http.response.QueryOrderResponse;
import com.cyvovo.tv.ui.fragment.OrderListFragment;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;

public class OrderQueryListener implements OnRequestListener {
    final OrderListFragment fragment;

    public OrderQueryListener(OrderListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object obj, String url) {
        LogCat.e("onSuccess_obj:" + obj + "  url: " + url);
        // A null reply, another reply type, or a detached fragment all take the alert branch
        // below.
        if (obj != null && obj instanceof QueryOrderResponse && fragment.isAdded()) {
            QueryOrderResponse response = (QueryOrderResponse) obj;
            if (OrderListFragment.getAdapter(fragment) == null) {
                // getAllcount must parse as an integer, or parseInt throws NumberFormatException.
                int count = Integer.parseInt(response.getAllcount());
                // Ceiling division by four, stored through setPosition, so position holds the page
                // count: 9 orders give 9 / 4 = 2 plus 1 = 3 pages, while 8 give 2.
                OrderListFragment.setPosition(fragment, count / 4
                        + (count % 4 == 0 ? 0 : 1));
                // With page 1 and 3 pages this shows the empty view; with a single page, or once
                // page has reached the count, it stays hidden.
                if (OrderListFragment.getPage(fragment) < OrderListFragment.getPosition(fragment) && OrderListFragment.getPosition(fragment) != 1){
                    OrderListFragment.getEmptyView(fragment).setVisibility(View.VISIBLE);
                }
                // The page count is only a capacity hint; the SparseArray still grows if more
                // pages are added.
                OrderListFragment.setOrdersByPage(fragment, new SparseArray<ArrayList<OrderListItemResponse>>(OrderListFragment.getPosition(fragment)));
                OrderListFragment.setOrders(fragment, new ArrayList<OrderListItemResponse>());
                OrderListFragment.getOrders(fragment).addAll(response.getOrderItems());
                // The first reply is filed as page index 0, whatever the current page is.
                OrderListFragment.getOrdersByPage(fragment).append(0, response.getOrderItems());
                OrderListFragment.setAdapter(fragment, new OrderListAdapter(fragment.getActivity(), OrderListFragment.getOrders(fragment)));
                OrderListFragment.getGridView(fragment).gridSetAdapter(OrderListFragment.getAdapter(fragment));
            } else {
                if (OrderListFragment.getHasMore(fragment)) {
                    // In-place replacement: originLength is the size of the stored copy of the
                    // current page, and index is that page's first slot in orders; page 3 starts
                    // at (3 - 1) * 4 = 8.
                    int originLength = OrderListFragment.getOrdersByPage(fragment).get(OrderListFragment.getPage(fragment) - 1).size();
                    int index = (OrderListFragment.getPage(fragment) - 1) * 4;
                    // removeAll drops every element that the stored page contains by equals, so
                    // equal orders elsewhere in the list would go too.
                    OrderListFragment.getOrders(fragment).removeAll(OrderListFragment.getOrdersByPage(fragment).get(OrderListFragment.getPage(fragment) - 1));
                    // Reinserts originLength new items into the same slots, so the reply must hold
                    // at least that many items or get throws IndexOutOfBoundsException.
                    for (int i = index; i < index + originLength; i++) {
                        OrderListFragment.getOrders(fragment).add(i, response.getOrderItems().get(i - index));
                    }
                    // The old entry is removed so the append below can store the fresh items under
                    // the same key.
                    OrderListFragment.getOrdersByPage(fragment).removeAt(OrderListFragment.getPage(fragment) - 1);
                    OrderListFragment.getGridView(fragment).gridFrushCurPage();
                    // Clearing hasMore makes the next reply add its items instead of replacing
                    // again.
                    OrderListFragment.setHasMore(fragment, false);
                } else {
                    // Without hasMore, the reply's items go after all orders already loaded.
                    OrderListFragment.getOrders(fragment).addAll(response.getOrderItems());
                }
                OrderListFragment.getAdapter(fragment).notifyDataSetChanged();
                // Both branches then file the reply under page - 1.
                OrderListFragment.getOrdersByPage(fragment).append(OrderListFragment.getPage(fragment) - 1, response.getOrderItems());
            }

            if (OrderListFragment.getLoadingDialog(fragment) != null
                    && OrderListFragment.getLoadingDialog(fragment).isShowing()) {
                OrderListFragment.getLoadingDialog(fragment).cancel();
            }
        }else {
            AlertUtils.alert(fragment.getActivity(), "未搜索到订单信息");
            if (OrderListFragment.getLoadingDialog(fragment) != null
                    && OrderListFragment.getLoadingDialog(fragment).isShowing()) {
                OrderListFragment.getLoadingDialog(fragment).cancel();
            }
        }
    }

    @Override
    public void onError(VolleyError error, String url) {
        if (OrderListFragment.getLoadingDialog(fragment) != null
                && OrderListFragment.getLoadingDialog(fragment).isShowing()) {
            OrderListFragment.getLoadingDialog(fragment).cancel();
        }
        AlertUtils.alert(fragment.getActivity(), "未搜索到订单信息");
    }
}
