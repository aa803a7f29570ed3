/*
 * Shows a paged grid of product search results for one keyword. The keyword is set before the
 * fragment's activity is created; onActivityCreated then sets up the grid and sends the first
 * request, and reHttpSearch restarts the search for a new keyword. Requests go out through
 * HttpRequest with a SearchRequestListener that holds this fragment, and paging and item clicks
 * are handled by listeners built with it too. Those classes reach pageNo, startIndex,
 * productItems, adapter and the loading dialog through the public static accessors, so that state
 * is shared between the fragment and its listeners.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.SearchResultAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.SearchProductItem;
import com.cyvovo.tv.http.response.SearchResponse;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.SearchItemClickListener;
import unnamed.SearchPageChangeListener2;
import unnamed.SearchRequestListener;

public class SearchResultFragment extends BaseFragment {

    private ProductListView productList;
    /**
     * Ten results per request, matching the 5 by 2 grid set up in initGrid (5 × 2 = 10 cells).
     */
    private final int pageSize = 10;
    private AlertDialog loadingDialog;
    private String keyword;
    /**
     * Starts at Java's default 0; within this class only reHttpSearch sets it to 1, and other
     * changes come through setPageNo.
     */
    private int pageNo;
    private ArrayList<ProductItem> productItems;
    private SearchResultAdapter adapter;
    private TextView titleView;
    /**
     * Sent as the start parameter; kept as a string and reset to "1" for each new keyword.
     */
    private String startIndex = "1";

    private int columnCount = 5;
    private final int rowCount = 2;

    /**
     * These static accessors take the fragment as an argument, so other classes, such as the
     * listeners created in this fragment, can read and replace its private state.
     */
    public static ProductListView getProductList(SearchResultFragment fragment) {
        return fragment.productList;
    }

    public static AlertDialog getLoadingDialog(SearchResultFragment fragment) {
        return fragment.loadingDialog;
    }

    public static void setProductItems(SearchResultFragment fragment, ArrayList<ProductItem> productItems) {
        fragment.productItems = productItems;
    }

    public static ArrayList<ProductItem> getProductItems(SearchResultFragment fragment) {
        return fragment.productItems;
    }

    public static void setAdapter(SearchResultFragment fragment, SearchResultAdapter adapter) {
        fragment.adapter = adapter;
    }

    public static SearchResultAdapter getAdapter(SearchResultFragment fragment) {
        return fragment.adapter;
    }

    public static void setPageNo(SearchResultFragment fragment, int pageNo) {
        fragment.pageNo = pageNo;
    }

    public static int getPageNo(SearchResultFragment fragment) {
        return fragment.pageNo;
    }

    public static void setStartIndex(SearchResultFragment fragment, String startIndex) {
        fragment.startIndex = startIndex;
    }

    public static String getStartIndex(SearchResultFragment fragment) {
        return fragment.startIndex;
    }

    public static ArrayList<ProductItem> parseResponse(SearchResultFragment fragment, SearchResponse response) {
        return fragment.toProductItems(response);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fg_search_result_lay, container,
                false);
        productList = (ProductListView) v.findViewById(R.id.grid_view_lay);
        titleView = (TextView) v.findViewById(R.id.product_title);

        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Nothing is set up when no keyword was given through setSearchKeyWord beforehand: the
        // grid is not initialized, no request is sent and no listeners are bound.
        if (!TextUtils.isEmpty(keyword)) {
            titleView.setText("搜索“" + keyword + "”全部产品");

            initGrid();
            doHttpSearch();
            bindListeners();
        }
    }

    /**
     * 做热搜搜索
     */
    public void reHttpSearch(String keyWord) {
        productList.initGridView();
        this.keyword = keyWord;
        titleView.setText("搜索“" + keyword + "”全部产品");
        // Dropping the adapter, the list and the start index makes the next response behave like a
        // first page. The old list is cleared in place first, so any other holder of that same
        // list object sees it empty.
        adapter = null;
        startIndex = "1";
        if (productItems != null) {
            productItems.clear();
            productItems = null;
        }
        pageNo = 1;
        doHttpSearch();
    }

    /**
     * 执行网络请求搜索
     */
    public void doHttpSearch() {
        loadingDialog = DialogUtils.showLoading(getActivity());
        RequestParam param = new RequestParam();
        param.setMethod(0);
        param.setUrl("http://search.shop.example/product/select/");
        Map<String, String> cache = new HashMap<>();
        cache.put("pagecount", String.valueOf(pageSize));
        cache.put("type", "1");
        cache.put("start", startIndex);
        cache.put("keyword", keyword);
        // Cookie entries are merged last, so a cookie key equal to one of the search parameters
        // would replace that parameter's value.
        cache.putAll(SettingSharedPreference.getSharedPreferenceUtils(
                getActivity()).getSLinkdataCookie());
        param.setParams(cache);
        // The loading dialog stored above stays reachable through getLoadingDialog while this
        // request is pending.
        HttpRequest.getJSONByVolley(getActivity(), param, new SearchRequestListener(this));
    }

    /**
     * 解析搜索数据
     */
    private ArrayList<ProductItem> toProductItems(SearchResponse response) {
        // Expects a non-null product list; an empty list gives an empty result, and each entry is
        // copied field by field into a new ProductItem in the same order.
        ArrayList<SearchProductItem> list = response.getProducts();
        ArrayList<ProductItem> items = new ArrayList<ProductItem>(list.size());
        for (SearchProductItem spi : list) {
            ProductItem item = new ProductItem();
            item.productName = spi.getName();
            item.imageUrl = spi.getImageUrl();
            item.pid = spi.getPid();
            item.price = spi.getPrice();
            item.salePrice = spi.getSalePrice();
            items.add(item);
        }

        return items;
    }


    /**
     * 初始化列表相关东西
     */
    private void initGrid() {
        productList.setGridLayout(columnCount, rowCount);
        productList.init();
        productList.setGridSpace(getResources().getDimensionPixelSize(R.dimen.dimen_20), 0);
    }

    /**
     * 设置搜索关键字
     */
    public void setSearchKeyWord(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 绑定监听
     */
    private void bindListeners() {
        productList.setOnPageChangedListener(new SearchPageChangeListener2(this));
        productList
                .setOnGridItemClickedListener(new SearchItemClickListener(this));
    }

    @Override
    public void onStop() {
        super.onStop();
        // Uses the same URL string as doHttpSearch, so the two must be changed together.
        HttpRequest.stopHttpRequestByUrl(getActivity(),
                "http://search.shop.example/product/select/");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getView() != null) {
        }
    }
}
