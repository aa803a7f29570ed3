/*
 * Shows the home page's recommended items in a paged product grid. The grid is configured when the
 * activity is created, but data loads only when show() is called. While homeRecomments is null,
 * show() requests the recommendations over HTTP, showing a loading dialog and passing a
 * HomeListLoadListener built on this fragment. Once homeRecomments is set, later calls rebuild the
 * grid from that cached list. Public fields and static accessors let other classes reach the list
 * view and dialog and ask for a refresh on resume.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.HomeAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.interfaces.ChangeUiInterfaces;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.HomeListLoadListener;
import unnamed.HomeListPageEdgeListener;
import unnamed.HomeListPageListener;

public class HomeFragmentList extends BaseFragment {
    public ArrayList<HomeRecommentResponse> homeRecomments;

    private ProductListView productListView;

    public ChangeUiInterfaces changeUiInterfaces;

    /**
     * Five columns and a row span of one are passed to setGridLayout in onActivityCreated.
     */
    private int columnCount = 5;

    private final int rowSpan =1;

    private AlertDialog loadingDialog;

    /**
     * Set outside this class; onResume refreshes the current page once and resets the flag so
     * later resumes skip the refresh.
     */
    public boolean isAddClickNums;

    public static ProductListView getProductListView(HomeFragmentList list) {
        return list.productListView;
    }

    /**
     * Returns null until the first network load creates the dialog; cached loads create none.
     */
    public static AlertDialog getLoadingDialog(HomeFragmentList list) {
        return list.loadingDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_home_list, container, false);
        productListView = (ProductListView)contentView.findViewById(R.id.home_list);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Resources resources = getActivity().getResources();
        // init() runs before padding, spacing and layout are set on the list view.
        productListView.init();
        productListView.setGridPadding(resources.getDimensionPixelSize(R.dimen.productListViewPadding));
        productListView.setGridSpace(0, getResources().getDimensionPixelSize(R.dimen.productListViewSpace));
        productListView.setGridLayout(columnCount, rowSpan);

        bindPageListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogCat.e("homeFragment onResume");
        if(isAddClickNums){
            productListView.gridPageView.gridFrushCurPage();
            isAddClickNums = false;
        }
    }

    @Override
    public void show() {
        // Loading is tied to show() rather than onActivityCreated, so the grid stays empty until
        // the host shows this fragment.
        loadHomeRecomments();
    }

    /**
     * 绑定翻页监听
     */
    private void bindPageListeners() {
        productListView.setOnPageChangedListener(new HomeListPageListener(this));
        productListView.gridPageView.setPageListener(new HomeListPageEdgeListener(this));
    }

    /**
     * 取得首页数据
     */
    private void loadHomeRecomments() {
        // The cache is used once the public homeRecomments field is non-null; this class only
        // reads it.
        if(homeRecomments == null) {
            LogCat.e("加载首页聚焦");
            loadingDialog = DialogUtils.showLoading(getActivity());
            RequestParam up = new RequestParam();
            up.setMethod(1);
            up.setUrl(HttpUrl.URL_GET_HOME_RECOMMENT);
            Map<String, String> map=new HashMap<String, String>();
            map.put("system","1");
            up.setParams(map);
            // The dialog is shown before the asynchronous Volley request is sent; closing it and
            // filling the grid are left to the listener.
            HttpRequest.getJSONByVolley(getActivity(),up,new HomeListLoadListener(this));
        } else {
            LogCat.e("使用缓存加载聚焦");
            // Each cached load resets the grid and builds a new HomeAdapter over the same list.
            productListView.initGridView();
            HomeAdapter homeAdapter = new HomeAdapter(getActivity(), this, homeRecomments, productListView);
            productListView.setAdapter(homeAdapter);
            productListView.setPageCount(0);
        }
    }

    public ChangeUiInterfaces getChangeUiInterfaces() {
        return changeUiInterfaces;
    }

    public void setChangeUiInterfaces(ChangeUiInterfaces changeUiInterfaces) {
        this.changeUiInterfaces = changeUiInterfaces;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(getView() != null) {
        }
    }
}
