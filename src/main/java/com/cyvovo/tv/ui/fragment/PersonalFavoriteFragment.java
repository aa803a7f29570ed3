/*
 * Shows the user's favorites in two parts: favorite videos read from a local database into a
 * RecordView, and favorite products fetched page by page over HTTP into a ProductListView. When
 * the activity is created it sets up the product grid, sends a session check answered by
 * FavoriteLoginListener, and binds page-change and click listeners on both views. Products load
 * through requestProducts or after the login activity returns 1000, which also loads the videos.
 * Outside listener classes read and write the lists, adapters, paging values and flags through the
 * static accessors, and onResume backs out of the activity when finishOnResume is set and no login
 * result has come.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.Request;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.adapter.VideoRecordAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.db.VideoRecord;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.RecordView;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.FavoriteFocusListener;
import unnamed.FavoriteLoginListener;
import unnamed.FavoritePageChangeListener;
import unnamed.FavoriteProductClickListener;
import unnamed.FavoriteProductPageListener;
import unnamed.FavoriteProductsListener;
import unnamed.FavoriteVideoClickListener;

public class PersonalFavoriteFragment extends BaseFragment {
    private RecordView recordView;
    private ProductListView productList;
    /**
     * Number of video pages at gridColumns items each, computed in loadVideoRecords.
     */
    private int videoPageCount;
    private ArrayList<VideoRecord> videoFavorites;
    /**
     * Products of the current page, only written from outside through setProducts.
     */
    private ArrayList<ProductItem> products;
    private TextView emptyVideoText;
    private TextView emptyProductText;
    /**
     * Created only by loadSessionAuth; loadProducts re-shows this same dialog and so needs
     * loadSessionAuth to have run first.
     */
    private AlertDialog loadingDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal_favorite, container, false);
        productList = (ProductListView) view.findViewById(R.id.plv_products);
        recordView = (RecordView) view.findViewById(R.id.rv_video_record);
        emptyVideoText = (TextView) view.findViewById(R.id.tv_video_empty);
        emptyProductText = (TextView) view.findViewById(R.id.tv_product_empty);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initProductList();
        loadSessionAuth();
        bindListeners();
    }

    /**
     * Items per video page, used both for the RecordView layout and for videoPageCount.
     */
    private final int gridColumns = 4;
    /**
     * The initial 5 is overwritten with 4 in initProductList, so requests made after setup send
     * maxnum 4.
     */
    private int productPageSize = 5;
    private int productPage = 1;


    private void initProductList() {
        productPageSize = 4;
        // productPageSize (4) is passed as the first layout value with 1 as the second, and init
        // is called only after the layout is set.
        productList.setGridLayout(productPageSize, 1);
        productList.init();
    }

    private final int requestCode = 101;
    private boolean resultReceived;
    private boolean finishOnResume;

    @Override
    public void onResume() {
        super.onResume();
        // A successful login sets resultReceived in onActivityResult, which Android runs before
        // onResume, so the screen then stays open.
        if (!resultReceived && finishOnResume) {
            getActivity().onBackPressed();
        }
    }

    /**
     * Static bridge for listener classes; it goes through the catching wrapper rather than
     * loadVideoRecords directly.
     */
    public static void reloadVideoRecords(PersonalFavoriteFragment fragment) {
        fragment.loadVideoRecordsSafely();
    }

    private void loadVideoRecordsSafely() {
        // Any exception from the database query or the view setup is caught and only printed, so
        // callers never see a failure.
        try {
            loadVideoRecords();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadSessionAuth() {
        loadingDialog = DialogUtils.showLoading(getActivity());
        RequestParam requestParam = new RequestParam();
        requestParam.setMethod(Request.Method.GET);
        requestParam.setUrl("http://authentication.shop.example/api/web/query/sessionAuth.json");
        Map<String, String> params = new HashMap<>();
        params.put("IS_PHONE", "1");
        params.put("CHECK_LEVEL", "3");
        params.putAll(SettingSharedPreference.getSharedPreferenceUtils(getActivity()).getSLinkdataCookie());
        requestParam.setParams(params);
        HttpRequest.getJSONByVolley(getActivity(), requestParam, new FavoriteLoginListener(this));
    }

    public static void requestProducts(PersonalFavoriteFragment fragment) {
        fragment.loadProducts();
    }

    private void loadProducts() {
        // Shows the dialog only if it is hidden, avoiding a second show call on an open dialog.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        RequestParam requestParam = new RequestParam();
        requestParam.setMethod(Request.Method.GET);
        requestParam.setUrl("http://shoppingcart.shop.example/api/web/query/viewFavorites.json");
        Map<String, String> params = new HashMap<>();
        // Asks from getStartTimeFormat to now; nowpage starts at 1 and changes only through
        // setProductPage, and maxnum is productPageSize.
        params.put("startDate", DataUtils.getStartTimeFormat());
        params.put("endDate", DataUtils.getCurTimeFormat());
        params.put("nowpage", String.valueOf(productPage));
        params.put("maxnum", String.valueOf(productPageSize));
        // Cookie entries are merged last, so they override same-named keys set above.
        params.putAll(SettingSharedPreference.getSharedPreferenceUtils(getActivity()).getSLinkdataCookie());
        requestParam.setParams(params);
        HttpRequest.getJSONByVolley(getActivity(), requestParam, new FavoriteProductsListener(this));
    }


    private void loadVideoRecords() {
        // The database is closed right after the query, before any view is touched.
        DBManager dbManager = new DBManager(getActivity());
        videoFavorites = dbManager.queryVideoFavorites();
        dbManager.closeDB();
        // With no favorites the RecordView is made INVISIBLE, keeping its space, and setup is
        // skipped, so videoPageCount and videoAdapter keep their earlier values.
        if (videoFavorites == null || videoFavorites.size() == 0) {
            emptyVideoText.setVisibility(View.VISIBLE);
            recordView.setVisibility(View.INVISIBLE);
            return;
        }
        emptyVideoText.setVisibility(View.GONE);
        recordView.setVisibility(View.VISIBLE);
        // Ceiling division: 9 favorites give 9 / 4 = 2 plus 1 for the remainder, so 3 pages; 8
        // give exactly 2.
        videoPageCount = videoFavorites.size() / gridColumns + (videoFavorites.size() % gridColumns != 0 ? 1 : 0);
        recordView.setOnItemFocusListener(new FavoriteFocusListener(this, null));
        recordView.setGridLayout(gridColumns, 1);
        recordView.setTipPageCount(videoPageCount);
        // Layout and page count are set before init and the adapter after it, the same
        // configure-then-init order used in initProductList.
        recordView.init();
        videoAdapter = new VideoRecordAdapter(getActivity(), videoFavorites);
        recordView.setAdapter(videoAdapter);
        // Puts focus on the first item once the adapter is set.
        recordView.requestFocusFirstChild();
    }

    private VideoRecordAdapter videoAdapter;
    private ProductItemAdapter productAdapter;
    private int pageTotal;

    private void bindListeners() {
        recordView.setOnPageChangedListener(new FavoritePageChangeListener(this));
        // Item clicks are bound on the inner gridPageView, page changes on the outer view.
        recordView.gridPageView.setOnGridItemClickListener(new FavoriteVideoClickListener(this));
        productList.setOnPageChangedListener(new FavoriteProductPageListener(this));
        productList.gridPageView.setOnGridItemClickListener(new FavoriteProductClickListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 1000) { //在登陆界面中成功登陆
            resultReceived = true;
            finishOnResume = false;
            loadProducts();
            // Both lists are loaded after login; the video load reads the local database and does
            // not wait for the products request.
            loadVideoRecordsSafely();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Requests are stopped by URL string, which must match the one used in loadProducts.
        HttpRequest.stopHttpRequestByUrl(getActivity(),
                "http://shoppingcart.shop.example/api/web/query/viewFavorites.json");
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
    public static ProductListView getProductList(PersonalFavoriteFragment fragment) {
        return fragment.productList;
    }

    public static RecordView getRecordView(PersonalFavoriteFragment fragment) {
        return fragment.recordView;
    }

    public static void setProductAdapter(PersonalFavoriteFragment fragment, ProductItemAdapter productAdapter) {
        fragment.productAdapter = productAdapter;
    }

    public static ProductItemAdapter getProductAdapter(PersonalFavoriteFragment fragment) {
        return fragment.productAdapter;
    }

    public static ArrayList<VideoRecord> getVideoFavorites(PersonalFavoriteFragment fragment) {
        return fragment.videoFavorites;
    }

    public static void setProducts(PersonalFavoriteFragment fragment, ArrayList<ProductItem> products) {
        fragment.products = products;
    }

    public static ArrayList<ProductItem> getProducts(PersonalFavoriteFragment fragment) {
        return fragment.products;
    }

    public static int getProductPageSize(PersonalFavoriteFragment fragment) {
        return fragment.productPageSize;
    }

    /**
     * Only stores the page; requestProducts must be called afterwards to fetch it.
     */
    public static void setProductPage(PersonalFavoriteFragment fragment, int productPage) {
        fragment.productPage = productPage;
    }

    /**
     * Stored from outside; nothing in this class reads it except getPageTotal.
     */
    public static void setPageTotal(PersonalFavoriteFragment fragment, int pageTotal) {
        fragment.pageTotal = pageTotal;
    }

    public static int getPageTotal(PersonalFavoriteFragment fragment) {
        return fragment.pageTotal;
    }

    public static TextView getEmptyProductText(PersonalFavoriteFragment fragment) {
        return fragment.emptyProductText;
    }

    public static AlertDialog getLoadingDialog(PersonalFavoriteFragment fragment) {
        return fragment.loadingDialog;
    }

    public static void setResultReceived(PersonalFavoriteFragment fragment, boolean resultReceived) {
        fragment.resultReceived = resultReceived;
    }

    public static void setFinishOnResume(PersonalFavoriteFragment fragment, boolean finishOnResume) {
        fragment.finishOnResume = finishOnResume;
    }
}
