/*
 * Shows one page of the user's orders in a grid as a child page of a ViewPager, querying the
 * server for one of two date ranges picked by searchBound. onActivityCreated sets up the grid,
 * starts the order query and then binds page-change and item-click listeners. Those listeners and
 * the query and cancel response handlers are separate classes that work on this fragment's state
 * through its static accessors. Cancelling sends the orderId last stored by setOrderId, and when
 * the login activity opened by requestLogin returns result 1000 the cancel is sent again. onStop
 * stops both requests by their URLs.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.volley.Request;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.OrderListAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.OrderListItemResponse;
import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.ui.widget.GridScrollView;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.OrderCancelListener;
import unnamed.OrderItemClickListener;
import unnamed.OrderPageChangedListener;
import unnamed.OrderQueryListener;

/**
 * 在OrderRecordListFragment中作为ViewPager的子Fragment显示
 */
public class OrderListFragment extends BaseFragment {
    /**
     * Bound in onCreateView, so it and emptyView are null until the view exists; onActivityCreated
     * relies on that order.
     */
    private GridScrollView gridView;
    private ImageView emptyView;

    /**
     * Values for searchBound; loadOrders only tests for 0, so any value other than
     * SEARCH_ONE_MONTH_BEFORE takes the SEARCH_ONE_MONTH_IN branch.
     */
    public static final int SEARCH_ONE_MONTH_BEFORE = 0;
    public static final int SEARCH_ONE_MONTH_IN = 1;

    /**
     * Defaults to 0, so a page never given setSearchBound queries the earlier range.
     */
    private int searchBound;
    private AlertDialog cancelDialog;
    /**
     * Order to cancel; null until setOrderId is called.
     */
    private String orderId;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_list, container, false);
        gridView = (GridScrollView) view.findViewById(R.id.gv_grid_scroll_page_view);
        emptyView = (ImageView) view.findViewById(R.id.iv_empty_view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initGridView runs before loadOrders so the grid already has its 1 by pageSize layout;
        // loadOrders only starts the request.
        initGridView();
        loadOrders();
        bindListeners();
    }

    private void initGridView() {
        gridView.gridSetOrientation(1);
        // pageSize (4) is also sent as maxNum, so one server page fills one grid page.
        gridView.gridSetLayout(1, pageSize);
        gridView.gridSetRowSpace(0);
        gridView.gridSetChildPadding(0);
    }

    private AlertDialog loadingDialog;
    /**
     * Current page of orders, written from outside through setOrders.
     */
    private ArrayList<OrderListItemResponse> orders;
    private OrderListAdapter adapter;
    private int selectedIndex;
    /**
     * Order lists cached per int key, created and filled only through setOrdersByPage.
     */
    private SparseArray<ArrayList<OrderListItemResponse>> ordersByPage;
    private boolean hasMore;
    // 总页数
    private int position;

    /**
     * 订单列表监听事件
     */
    private void bindListeners() {
        //订单列表切换页数监听
        gridView.setOnChagedPageListener(new OrderPageChangedListener(this));
        //订单列表点击监听
        gridView.setOnGridItemClickListener(new OrderItemClickListener(this));
    }

    /**
     * Static bridges such as this one let the outside listener classes call private methods.
     */
    public static void requestLogin(OrderListFragment fragment) {
        fragment.startLogin();
    }

    private void startLogin() {
        Intent intent = new Intent(getActivity(), LoginDialogActivity.class);
        // The request code 1001 is not checked in onActivityResult; only the result code matters
        // there.
        startActivityForResult(intent, 1001);
    }

    /**
     * Must be called before the fragment reaches onActivityCreated, because loadOrders reads
     * searchBound at that point.
     */
    public void setSearchBound(int searchBound) {
        this.searchBound = searchBound;
    }

    /**
     * Queries with the current page value, so callers set it with setPage first to move to another
     * page.
     */
    public static void reloadOrders(OrderListFragment fragment) {
        fragment.loadOrders();
    }

    private void loadOrders() {
        // Each call replaces loadingDialog with a new one, which getLoadingDialog then returns.
        loadingDialog = DialogUtils.showLoading(getActivity());
        RequestParam requestParam = new RequestParam();
        requestParam.setMethod(Request.Method.GET);
        requestParam.setUrl("http://orderperiphery.shop.example/api/web/query/getOrdersByDateRange.json");
        Map<String, String> params = new HashMap<>();
        params.put("IS_PHONE", "1");
        params.put("maxNum", String.valueOf(pageSize));
        // page starts at 1 and is only changed through setPage.
        params.put("page", String.valueOf(page));
        // Both ranges meet at getOrderCurrentMonthStr: bound 0 asks from getStartTimeFormat up to
        // it, any other bound asks from it up to getCurTimeFormat.
        if (searchBound == 0) {
            params.put("start_date", DataUtils.getStartTimeFormat());
            params.put("end_date", DataUtils.getOrderCurrentMonthStr());
        } else {
            params.put("start_date", DataUtils.getOrderCurrentMonthStr());
            params.put("end_date", DataUtils.getCurTimeFormat());
        }
        // Cookie entries are merged last, so a key equal to one set above replaces that value.
        params.putAll(SettingSharedPreference.getSharedPreferenceUtils(getActivity()).getSLinkdataCookie());
        requestParam.setParams(params);
        HttpRequest.getJSONByVolley(getActivity(), requestParam, new OrderQueryListener(this));
    }

    private int page = 1;
    private final int pageSize = 4;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogCat.e("OrderListFragment___onActivityResult");
        // The request code is not checked, so any child activity returning 1000 resends the
        // cancel.
        if (resultCode == 1000) { //在登陆界面中成功登陆
            cancelOrder();
        }
    }

    public static void requestCancelOrder(OrderListFragment fragment) {
        fragment.cancelOrder();
    }

    /**
     * Shows its own loading dialog in the same field loadOrders uses, so only the latest one is
     * reachable through getLoadingDialog.
     */
    private void cancelOrder() {
        loadingDialog = DialogUtils.showLoading(getActivity());
        RequestParam requestParam = new RequestParam();
        requestParam.setMethod(Request.Method.GET);
        requestParam.setUrl("https://portal.shop.example/order/api/update/cancelOrder.json");
        Map<String, String> params = new HashMap<>();
        params.put("order_id", orderId);
        params.putAll(SettingSharedPreference.getSharedPreferenceUtils(getActivity()).getSLinkdataCookie());
        requestParam.setParams(params);
        HttpRequest.getJSONByVolley(getActivity(), requestParam, new OrderCancelListener(this));
    }

    public static AlertDialog getLoadingDialog(OrderListFragment fragment) {
        return fragment.loadingDialog;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests are matched by URL string, so these must stay identical to the ones in
        // cancelOrder and loadOrders.
        HttpRequest.stopHttpRequestByUrl(getActivity(), "https://portal.shop.example/order/api/update/cancelOrder.json");
        HttpRequest.stopHttpRequestByUrl(getActivity(),
                "http://orderperiphery.shop.example/api/web/query/getOrdersByDateRange.json");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getView() != null) {
        }
    }

    // 供外部监听器访问的字段读写方法
    public static GridScrollView getGridView(OrderListFragment fragment) {
        return fragment.gridView;
    }

    /**
     * Only stores the value; nothing is fetched until reloadOrders runs.
     */
    public static void setPage(OrderListFragment fragment, int page) {
        fragment.page = page;
    }

    public static int getPage(OrderListFragment fragment) {
        return fragment.page;
    }

    public static void setOrders(OrderListFragment fragment, ArrayList<OrderListItemResponse> orders) {
        fragment.orders = orders;
    }

    public static ArrayList<OrderListItemResponse> getOrders(OrderListFragment fragment) {
        return fragment.orders;
    }

    public static void setAdapter(OrderListFragment fragment, OrderListAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static OrderListAdapter getAdapter(OrderListFragment fragment) {
        return fragment.adapter;
    }

    public static int getSelectedIndex(OrderListFragment fragment) {
        return fragment.selectedIndex;
    }

    public static void setSelectedIndex(OrderListFragment fragment, int selectedIndex) {
        fragment.selectedIndex = selectedIndex;
    }

    public static void setCancelDialog(OrderListFragment fragment, AlertDialog cancelDialog) {
        fragment.cancelDialog = cancelDialog;
    }

    public static AlertDialog getCancelDialog(OrderListFragment fragment) {
        return fragment.cancelDialog;
    }

    public static void setOrdersByPage(OrderListFragment fragment,
                                       SparseArray<ArrayList<OrderListItemResponse>> ordersByPage) {
        fragment.ordersByPage = ordersByPage;
    }

    public static SparseArray<ArrayList<OrderListItemResponse>> getOrdersByPage(OrderListFragment fragment) {
        return fragment.ordersByPage;
    }

    public static void setPosition(OrderListFragment fragment, int position) {
        fragment.position = position;
    }

    public static int getPosition(OrderListFragment fragment) {
        return fragment.position;
    }

    public static void setHasMore(OrderListFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
    }

    public static boolean getHasMore(OrderListFragment fragment) {
        return fragment.hasMore;
    }

    /**
     * Stored for cancelOrder, which reads it when requestCancelOrder or a login result of 1000
     * triggers it.
     */
    public static void setOrderId(OrderListFragment fragment, String orderId) {
        fragment.orderId = orderId;
    }

    public static ImageView getEmptyView(OrderListFragment fragment) {
        return fragment.emptyView;
    }

}
