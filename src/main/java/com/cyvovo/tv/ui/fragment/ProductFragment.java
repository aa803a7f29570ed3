/*
 * Shows one category's products as a paged grid of four items on one row. When productListType is
 * 1, show() requests the flash-promotion list; otherwise it requests a product group keyed by
 * response.FEATURED_FIRST. Either way, a list already held in products is reused without a new
 * request. The list in products is filled through the static setters by the request listeners. For
 * type 1, a java.util.Timer runs a refresh task every second; onStop cancels it and onStart starts
 * it again. setProductListView must be called before show(), or show() only shows an error toast.
 */
package com.cyvovo.tv.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.PublicListAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.ProductListResponse;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.RadioGroupStatusView;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;

import unnamed.ProductDetailListener2;
import unnamed.ProductDismissRunnable;
import unnamed.ProductFragmentLoadListener;
import unnamed.ProductFragmentRefreshTask;
import unnamed.ProductItemClickListener;
import unnamed.ProductListRequestListener;
import unnamed.ProductPageChangeListener;
import android.view.KeyEvent;
import com.cyvovo.tv.ui.activity.MainActivity;

@SuppressLint("SimpleDateFormat")
public class ProductFragment extends BaseFragment {
	
	/**
	 * Null means nothing is loaded yet, so the load methods send a request; a non-null list is
	 * reused as is. onDestroyView sets it back to null.
	 */
	private ArrayList<ProductItem> products;
	private ProductListView listView;
	private int pageCount;
	
	/**
	 * Four columns on one row give four products per page of the grid.
	 */
	private final int gridColumns = 4;
	private final int gridRows = 1;
	/**
	 * Supplies FEATURED_FIRST for group loading; kept across recreation through
	 * onSaveInstanceState.
	 */
	private ProductListResponse response;
	
	private int productListType;
	/**
	 * Same value as the literal 1 that show() and onStart() compare productListType with.
	 */
	public final int TYEP_SHANGOU = 1;
	private AlertDialog loadingDialog;
	/**
	 * Set by stopRefrush and cleared by startTimer; onStart restarts the timer only while this is
	 * true.
	 */
	private boolean timerStopped;
	private Timer timer;
	/**
	 * Set in show() for the flash list and never reset in this class, so every later onStart may
	 * restart the timer.
	 */
	private boolean timerPending;
	RadioGroupStatusView topRadioGroup;
	/**
	 * Used as both the first delay and the period, so the task first runs after one second and
	 * then once per second.
	 */
	private final int refreshInterval = 1 * 1000;
	
	/**
	 * Static accessors read and write the private fields of the given fragment for code that only
	 * holds a reference to it.
	 */
	public static ProductListView getListView(ProductFragment productFragment) {
		return productFragment.listView;
	}
	
	public static AlertDialog getLoadingDialog(ProductFragment productFragment) {
		return productFragment.loadingDialog;
	}
	
	/**
	 * Takes a raw ArrayList, so the element type is not checked when it is stored.
	 */
	public static void setProducts(ProductFragment productFragment,
			ArrayList products2) {
		productFragment.products = products2;
	}
	
	public static ArrayList<ProductItem> getProducts(ProductFragment productFragment) {
		return productFragment.products;
	}
	
	public static int getProductListType(ProductFragment productFragment) {
		return productFragment.productListType;
	}
	
	public static void setPageCount(ProductFragment productFragment, int count) {
		productFragment.pageCount = count;
	}
	
	public static int getPageCount(ProductFragment productFragment) {
		return productFragment.pageCount;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_product_list, container, false);
		
		listView = (ProductListView) view.findViewById(R.id.listView_product_list);
		
		return view;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// A response set earlier through setProductListView wins over the saved copy.
		if (savedInstanceState != null && response == null) {
			response = (ProductListResponse) savedInstanceState.getSerializable("productListResponse");
		}
		
		listView.setGridLayout(gridColumns, gridRows);
		listView.gridPageView.isContrallKeyDown=true;
		// The horizontal gap comes from the item_hseperate dimension, and the vertical gap is
		// zero.
		listView.setGridSpace(0, getResources().getDimensionPixelSize(R.dimen.item_hseperate));
		
		listView.init();//在设置布局和间距之后调用

		bindListeners();
	}
	
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Stored even when null, in which case the restore above leaves response null.
		outState.putSerializable("productListResponse", response);
	}
	
	@Override
	public void show() {
		
		
		if (response == null) {
			AlertUtils.toastInfo(getActivity(), "获取商品分类数据失败");
			return;
		}
		
		if (productListType == 1) {
			loadProducts();//刷新闪购
			// Marks that a refresh timer belongs to this page, so onStart can restart it after
			// onStop.
			timerPending = true;
		} else
			// 其它成组产品分类
			loadGroupProducts(response.FEATURED_FIRST);

	}
	
	public void setProductListType(int productListType) {
		this.productListType = productListType;
	}
	
	/**
	 * Keeps timerPending, so onStart() restarts the timer when the fragment starts again, as after
	 * a product's detail.
	 */
	public void stopRefrush() {
		timerStopped = true;
		
		LogCat.e("stopRefrush 停止timer");
		if (timer != null) {
			timer.cancel();
			// A cancelled Timer cannot schedule new tasks, so the field is cleared and startTimer
			// builds a new one.
			timer = null;
		}
	}
	
	public void setRadioGroupStatusView(RadioGroupStatusView radioGroupStatusView){
		this.topRadioGroup=radioGroupStatusView;
	}
	
	public void startTimer() {
		timerStopped = false;
		LogCat.e("startTimer 开始timer");
		// Cancelling any running timer first keeps at most one refresh task scheduled.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		
		timer = new Timer();
		timer.schedule(new ProductFragmentRefreshTask(this, null), refreshInterval,
				refreshInterval);
	}
	
	/**
	 * Despite its name, this only stores the category response that show() needs.
	 */
	public void setProductListView(ProductListResponse response) {
		this.response = response;
	}

	private void bindListeners() {
		listView.setOnPageChangedListener(new ProductPageChangeListener(this));
		listView.setOnGridItemClickedListener(new ProductItemClickListener(this));
	}
	
	/**首次加载展示闪购列表**/
	private void loadProducts() {
		if (products == null) {
			// Opens a loading dialog only when none is showing, so repeated calls don't stack
			// dialogs.
			if ((loadingDialog != null && !loadingDialog.isShowing())
					|| loadingDialog == null)
				loadingDialog = DialogUtils.showLoading(getActivity());
			Map<String,String> params = new HashMap<String,String>();
			params.put("flashType", "0");
			params.put("userLevel", "1");
			params.put("TYPE", "0");
			
			RequestParam req = new RequestParam();
			req.setMethod(0);
			req.setUrl("http://promotions.shop.example/api/web/query/getFlashPromotionList.json");
			req.setParams(params);
			// The reply is handled asynchronously by the listener, which receives this fragment.
			HttpRequest.getJSONByVolley(getActivity(), req, new ProductListRequestListener(this));
		} else {
			// Reuse path: rebuilds the grid from the held list, attaching the up and down key
			// listeners and the detail listener. It posts ProductDismissRunnable to run after
			// pending layout. In this class the refresh timer is started only here.
			listView.initGridView();
			
			OnMainRGRequestFocusListener mainRGListener = new OnMainRGRequestFocusListener(
					ProductFragment.this);
			
			OnTopRGRequestFocusListener topRGListener = new OnTopRGRequestFocusListener(
					ProductFragment.this);

			PublicListAdapter adapter = new PublicListAdapter(getActivity(),
					products, loadingDialog, productListType, listView,topRGListener,mainRGListener);
			adapter.setOnToProductDetailListener(new ProductDetailListener2(ProductFragment.this));
			listView.setAdapter(adapter);
			listView.setPageCount(pageCount);
			listView.post(new ProductDismissRunnable(ProductFragment.this));

			// 刷新闪购
			startTimer();
		}

	}

	/** 查询成组的商品列表数据 */
	private void loadGroupProducts(String recomendId) {
		LogCat.e("products == null:" + (products == null)+"====recommentID:"+recomendId);
		if (products == null) {
			// Same dialog guard as in loadProducts.
			if ((loadingDialog != null && !loadingDialog.isShowing())
					|| loadingDialog == null) {
				loadingDialog = DialogUtils.showLoading(getActivity());
			}
			
			RequestParam req = new RequestParam();
			req.setMethod(1);
			req.setUrl("http://products.shop.example/api/web/query/getGroupInfoById.json");
			Map<String,String> params = new HashMap<String,String>();
			params.put("keyId", recomendId);
			params.put("type", "1");
			req.setParams(params);
			HttpRequest.getJSONByVolley(getActivity(), req, new ProductFragmentLoadListener(this));
		} else {
			LogCat.e("productfragment   复用" + products.size());
			listView.initGridView();
			
			OnMainRGRequestFocusListener mainRGListener = new OnMainRGRequestFocusListener(
					ProductFragment.this);
			
			OnTopRGRequestFocusListener topRGListener = new OnTopRGRequestFocusListener(
					ProductFragment.this);

			PublicListAdapter adapter = new PublicListAdapter(getActivity(),
					products, loadingDialog, productListType, listView,topRGListener,mainRGListener);
			listView.setAdapter(adapter);
			listView.setPageCount(pageCount);

			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.cancel();
			}
		}
	}

	/**
	 * Static entry point that lets holders of a fragment reference run the private expiry filter.
	 */
	public static void filterExpiredProducts(ProductFragment productFragment) {
		productFragment.removeExpiredItems();
	}
	
	/** 过滤闪购已经结束或已卖光的产品 */
	@SuppressLint("SimpleDateFormat")
	private void removeExpiredItems() {
		// After each removal, len and i both drop by one, so the item that slid into slot i is
		// checked next. For example, with three items and index 1 removed, len becomes 2 and i
		// returns to 0. The loop's increment then moves i to 1, which now holds the former third
		// item.
		int len=products.size();
		for (int i = 0; i < len; i++) {
			ProductItem item=products.get(i);
			SimpleDateFormat sDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date endDate = null;
			try {
				// If endAt is missing or does not parse, endDate stays null and the item is not
				// dropped by date.
				endDate = item.endAt == null ? null : sDateFormat.parse(item.endAt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			Date date = new Date();
			if (endDate != null && date.after(endDate)) {
				LogCat.e("闪购结束了");
				products.remove(i);
				len--;
				i--;
				// A removed item skips the quantity check below.
				continue;
			}
			
			String quantityString=item.remainingQuantity;
			// An empty or missing quantity keeps the item; zero or a negative number removes it.
			if(!TextUtils.isEmpty(quantityString)&&Integer.parseInt(quantityString)<=0){
				LogCat.e("卖光了");
				products.remove(i);
				len--;
				i--;
			}
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		stopRefrush(); // 停止加载闪购
	}
	
	@Override
	public void onStart() {
		super.onStart();

		// Restarts only a flash page whose timer was stopped after show() had run.
		if (productListType == 1 && timerStopped && timerPending) {
			startTimer();
		}
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		stopRefrush();
		// Dropping the list makes the next show() request the data again.
		if (products != null) {
			products.clear();
			products = null;
		}
	}
	

	/** 获取一级菜单的焦点的监听器 */
	public static class OnMainRGRequestFocusListener implements
	android.view.View.OnKeyListener {
		/**
		 * Static class, so it holds the fragment through this explicit field.
		 */
		final ProductFragment fragment;// 外部fragment的引用

		public OnMainRGRequestFocusListener(ProductFragment productfragment) {
			fragment = productfragment;
		}

		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event) {
			// Acts only on the key-press half of DPAD_DOWN. It hands the event to the host, which
			// must be a MainActivity. Returning false lets normal key handling continue.
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
					&& event.getAction() == KeyEvent.ACTION_DOWN)
				((MainActivity) fragment.getActivity())
						.requestCheckedChildFoucus(event);
			return false;
		}
	}

	public static class OnTopRGRequestFocusListener implements View.OnKeyListener{
		final ProductFragment fragment;

		public OnTopRGRequestFocusListener(ProductFragment productfragment) {
			fragment = productfragment;
		}
	
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Needs setRadioGroupStatusView to have been called first, since topRadioGroup is
			// otherwise null.
			if (keyCode == KeyEvent.KEYCODE_DPAD_UP
					&& event.getAction() == KeyEvent.ACTION_DOWN) {
				fragment.topRadioGroup.requestCheckedChildFoucus(event);
			}
			return false;
		}
	}
}
