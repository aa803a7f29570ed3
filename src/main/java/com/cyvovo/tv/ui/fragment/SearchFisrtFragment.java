/*
 * Search start screen with a row of hot-word buttons and a one-row grid of recommended products.
 * On each resume, unless skipReload asks to skip once, it shows hot words and products from held
 * data. It requests them from the server when that data is missing and binds the grid listeners
 * again. Replies arrive through HotWordListener and SearchResultListener, which receive this
 * fragment. onStop cancels both requests by URL.
 */
package com.cyvovo.tv.ui.fragment;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.ui.widget.AutoChangeRowView;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.HotWordClickListener;
import unnamed.HotWordListener;
import unnamed.SearchGridItemClickListener;
import unnamed.SearchPageChangeListener;
import unnamed.SearchResultListener;

public class SearchFisrtFragment extends BaseFragment {
	
	private AutoChangeRowView hotWordRow;
	private ProductListView productListView;
	
	private ArrayList<String> hotWords;
	
	/**
	 * onResume sets this to 4 before any grid is built in this class.
	 */
	private int columnCount = 6;//默认初始显示gridview的列数
	private ArrayList<ProductItem> products;
	/**
	 * Only whether this is empty decides the reload; the grid itself is built from products.
	 */
	private SparseArray<ArrayList<ProductItem>> recommendProducts;
	private ProductItemAdapter adapter;
	private int pageCount;
	private ProgressBar hotWordProgress;
	private ProgressBar productProgress;
	/**
	 * Makes a single onResume skip all loading; that resume then clears it.
	 */
	private boolean skipReload;
	
	/**
	 * Static accessors expose the private fields of the given fragment.
	 */
	public static AutoChangeRowView getHotWordRow(SearchFisrtFragment searchFisrtFragment) {
		return searchFisrtFragment.hotWordRow;
	}
	
	public static ProductListView getProductListView(
			SearchFisrtFragment searchFisrtFragment) {
		return searchFisrtFragment.productListView;
	}
	
	public static ProgressBar getProductProgress(
			SearchFisrtFragment searchFisrtFragment) {
		return searchFisrtFragment.productProgress;
	}
	
	public static ProgressBar getHotWordProgress(
			SearchFisrtFragment searchFisrtFragment) {
		return searchFisrtFragment.hotWordProgress;
	}
	
	/**
	 * Raw ArrayList, so the element type is not checked here.
	 */
	public static void setHotWords(SearchFisrtFragment searchFisrtFragment,
			ArrayList arraylist) {
		searchFisrtFragment.hotWords = arraylist;
	}
	
	public static ArrayList getHotWords(SearchFisrtFragment searchFisrtFragment) {
		return searchFisrtFragment.hotWords;
	}
	
	public static void setPageCount(SearchFisrtFragment searchFisrtFragment, int pagecount) {
		searchFisrtFragment.pageCount = pagecount;
	}
	
	public static int getColumnCount(SearchFisrtFragment searchFisrtFragment) {
		return searchFisrtFragment.columnCount;
	}
	
	public static void setProducts(SearchFisrtFragment searchFisrtFragment,
			ArrayList arraylist) {
		searchFisrtFragment.products = arraylist;
	}
	
	public static ArrayList getProducts(SearchFisrtFragment searchFisrtFragment) {
		return searchFisrtFragment.products;
	}
	
	public static void setSkipReload(SearchFisrtFragment searchFisrtFragment, boolean flag) {
		searchFisrtFragment.skipReload = flag;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LogCat.e("onCreateView");
		View view = inflater.inflate(R.layout.fragment_search_one, container, false);
		
		hotWordRow = (AutoChangeRowView) view.findViewById(R.id.hot_word_row_child_search);
		productListView = (ProductListView) view.findViewById(R.id.product_list_child_search);
		hotWordProgress = (ProgressBar) view.findViewById(R.id.progressBar_hot_word_child_search);
		productProgress = (ProgressBar) view.findViewById(R.id.progressBar_product_list_child_search);
		
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		
		columnCount = 4;
		
		// The skip case also leaves the listeners from an earlier bind in place.
		if (skipReload) {
			skipReload = false;
		} else {// 避免重复加载热词和商品列表
			// 加载热词
			showHotWords();
			
			// 加载首页上显示的推荐商品列表
			showRecommendProducts();

			bindListeners();
		}
	}

	private void bindListeners() {
		productListView.setOnPageChangedListener(new SearchPageChangeListener(this));
		productListView.setOnGridItemClickedListener(new SearchGridItemClickListener(this));
	}
	
	private void showHotWords() {
		if (hotWords == null || hotWords.size() == 0) {
			loadHotWords();
		} else {
			hotWordProgress.setVisibility(View.GONE);
			hotWordRow.setVisibility(View.VISIBLE);
			// Existing children are removed before the buttons are appended to the row.
			hotWordRow.removeAllViews();
			addHotWordButtons();
		}
	}

	private void showRecommendProducts() {
		if (recommendProducts == null || recommendProducts.size() == 0) {
			loadRecommendProducts();
		} else {
			productProgress.setVisibility(View.GONE);
			productListView.setVisibility(View.VISIBLE);
			
			buildProductGrid();
		}
	}
	
	private void loadRecommendProducts() {
		RequestParam req = new RequestParam();
		req.setMethod(1);
		req.setUrl(HttpUrl.URL_GET_GROUP_INFO_BY_ID);
		Map<String,String> params = new HashMap<String,String>();
		params.put("keyId", "4");
		// Cookie pairs are added after keyId, so a "keyId" entry among them replaces "4".
		params.putAll(SettingSharedPreference.getSharedPreferenceUtils(getActivity()).getSLinkdataCookie());
		req.setParams(params);
		HttpRequest.getJSONByVolley(getActivity(), req, new SearchResultListener(this));
	}

	public void setSparseRecPro(SparseArray<ArrayList<ProductItem>> products){
		this.recommendProducts=products;
	}
	
	public void setHotWord(ArrayList<String> hots){
		this.hotWords=hots;
	}
	
	public static void buildProductGridFor(SearchFisrtFragment searchFisrtFragment) {
		searchFisrtFragment.buildProductGrid();
	}
	
	private void buildProductGrid(){
		// Page count and spacing are set before init, which must follow layout and spacing.
		productListView.setGridLayout(columnCount, 1);
		productListView.setPageCount(pageCount);
		productListView.setGridSpace(0, 0);
		productListView.gridPageView.gridSetChildPadding(0);
		
		productListView.init();//在设置布局和间距之后调用
		
		// A new adapter is made on every build, over the current products list.
		adapter=new ProductItemAdapter(getActivity(), products);
		
		productListView.setAdapter(adapter);
 	}
	
	private void loadHotWords() {
		RequestParam req = new RequestParam();
		req.setMethod(0);
		req.setUrl("http://search.shop.example/hotword");
		HttpRequest.getJSONByVolley(getActivity(), req, new HotWordListener(this));
	}

	public static void addHotWordButtonsFor(SearchFisrtFragment searchFisrtFragment) {
		searchFisrtFragment.addHotWordButtons();
	}
	
	private void addHotWordButtons() {
		// One click listener and one LayoutParams are shared by all buttons.
		HotWordClickListener onClickListener = new HotWordClickListener(this, null);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, getResources().getDimensionPixelSize(R.dimen.search_hotword_h));
		// Reached only after showHotWords found the list non-empty.
		for (String hotWord : hotWords) {
			Button button = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.button_hot_word_child_search, null);
			button.setLayoutParams(params);
			button.setText(hotWord);
			button.setOnClickListener(onClickListener);
			hotWordRow.addView(button);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Each call uses the same URL its request was sent with.
		HttpRequest.stopHttpRequestByUrl(getActivity(), "http://search.shop.example/hotword");//停止请求热词
		HttpRequest.stopHttpRequestByUrl(getActivity(), HttpUrl.URL_GET_GROUP_INFO_BY_ID);//停止获取商品
	}

 	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (getView() != null) {

		}
	}
	
}
