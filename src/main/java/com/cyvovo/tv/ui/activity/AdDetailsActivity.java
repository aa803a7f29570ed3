/*
 * Shows one advertisement: scrolling text, a paged image view, page dots, a QR-code button with
 * its dialog, and a paged grid of products. init sends a GET for the ad detail using the id from
 * the launching intent, and loadGroupInfo sends a POST for a product group. The listener, callback
 * and task classes get this activity and reach its private fields through the static accessors
 * below. onDestroy stops the pager and the marquee and closes any open QR dialog.
 */
package com.cyvovo.tv.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;

import com.android.volley.Request;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.ui.widget.AdViewPagerView;
import com.cyvovo.tv.ui.widget.MarqueeTextView;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.TipLoopView;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AdDataRequestListener;
import unnamed.AdDetailsFocusListener;
import unnamed.AdDetailsGridClickListener;
import unnamed.AdDetailsImageClickListener;
import unnamed.AdDetailsPageListener;
import unnamed.AdDetailsRecommendCallback;
import unnamed.AdDetailsScrollStartListener;
import unnamed.AdDialogKeyListener;
import unnamed.AdDismissListener;
import unnamed.AdFocusListener;
import unnamed.AdKeyListener;
import unnamed.AdPageChangeListener;
import unnamed.AdShortenUrlTask;

/**
 *@Description: 广告详情：滚动文字、图片轮播、二维码和推荐商品
 **/
public class AdDetailsActivity extends BaseActivity {
	/**
	 * Public, unlike the other views, so outside code can reach the pager without an accessor.
	 */
	public AdViewPagerView adViewPager;
	private MarqueeTextView marqueeTextView;
	private TipLoopView tipLoopView;
	private Button qrButton;
	private View productLayout;
	private ProductListView productListView;
	private ProgressBar progressBar;
	/**
	 * Created in init by DialogUtils.showLoading; other classes reach it only through
	 * getLoadingDialog.
	 */
	private AlertDialog loadingDialog;
	/**
	 * Replaced by a new Dialog on every showQrDialog call and null until the first one, which is
	 * why onDestroy checks it.
	 */
	private Dialog qrDialog;
	private ArrayList<ProductItem> productList;
	private ProductItemAdapter productAdapter;
	private int pageCount;
	/** 广告的二维码地址（长链接） */
	private String adId;
	/** 长链接的短链接，二维码优先用它 */
	private String shortUrl;
	/**
	 * Read by showQrDialog when it builds the dialog, so it should be set through setQrBitmap
	 * before that call; it is null until then.
	 */
	private Bitmap qrBitmap;

	/**
	 * These static accessors give the helper classes in unnamed direct access to private state;
	 * each reads or writes the field itself, not a copy.
	 */
	public static AlertDialog getLoadingDialog(AdDetailsActivity activity) {
		return activity.loadingDialog;
	}

	public static ProgressBar getProgressBar(AdDetailsActivity activity) {
		return activity.progressBar;
	}

	public static MarqueeTextView getMarqueeTextView(AdDetailsActivity activity) {
		return activity.marqueeTextView;
	}

	/**
	 * Same field as getMarqueeTextView; the accessor pairs below that return one field are
	 * interchangeable.
	 */
	public static MarqueeTextView getAutoScrollView(AdDetailsActivity activity) {
		return activity.marqueeTextView;
	}

	public static TipLoopView getTipLoopView(AdDetailsActivity activity) {
		return activity.tipLoopView;
	}

	public static TipLoopView getIndicatorView(AdDetailsActivity activity) {
		return activity.tipLoopView;
	}

	public static ProductListView getProductPageView(AdDetailsActivity activity) {
		return activity.productListView;
	}

	public static ProductListView getProductListView(AdDetailsActivity activity) {
		return activity.productListView;
	}

	public static View getProductLayout(AdDetailsActivity activity) {
		return activity.productLayout;
	}

	public static void setProductList(AdDetailsActivity activity, ArrayList<ProductItem> productList) {
		activity.productList = productList;
	}

	public static ArrayList<ProductItem> getProductList(AdDetailsActivity activity) {
		return activity.productList;
	}

	public static ArrayList<ProductItem> getProductItems(AdDetailsActivity activity) {
		return activity.productList;
	}

	public static void setPageCount(AdDetailsActivity activity, int pageCount) {
		activity.pageCount = pageCount;
	}

	public static int getPageCount(AdDetailsActivity activity) {
		return activity.pageCount;
	}

	public static void setProductAdapter(AdDetailsActivity activity, ProductItemAdapter productAdapter) {
		activity.productAdapter = productAdapter;
	}

	public static ProductItemAdapter getProductAdapter(AdDetailsActivity activity) {
		return activity.productAdapter;
	}

	public static void setAdId(AdDetailsActivity activity, String adId) {
		activity.adId = adId;
	}

	public static String getAdId(AdDetailsActivity activity) {
		return activity.adId;
	}

	public static String getLongUrl(AdDetailsActivity activity) {
		return activity.adId;
	}

	public static void setShortUrl(AdDetailsActivity activity, String shortUrl) {
		activity.shortUrl = shortUrl;
	}

	public static String getShortUrl(AdDetailsActivity activity) {
		return activity.shortUrl;
	}

	public static String getGroupId(AdDetailsActivity activity) {
		return activity.shortUrl;
	}

	public static void setQrBitmap(AdDetailsActivity activity, Bitmap qrBitmap) {
		activity.qrBitmap = qrBitmap;
	}

	public static Bitmap getQrBitmap(AdDetailsActivity activity) {
		return activity.qrBitmap;
	}

	public static Dialog getZxingDialog(AdDetailsActivity activity) {
		return activity.qrDialog;
	}

	public static Dialog getQrDialog(AdDetailsActivity activity) {
		return activity.qrDialog;
	}

	public static void invokeLoadGroupInfo(AdDetailsActivity activity, String keyId) {
		activity.loadGroupInfo(keyId);
	}

	/**
	 * Creates a new AdShortenUrlTask on every call, so repeated calls start separate tasks.
	 */
	public static void invokeRunLoadTask(AdDetailsActivity activity) {
		new AdShortenUrlTask(activity).execute();
	}

	public static void invokeShowQrDialog(AdDetailsActivity activity) {
		activity.showQrDialog();
	}

	/**
	 * Hides the progress bar; nothing in this class makes it visible again.
	 */
	public static void onProductsLoaded(AdDetailsActivity activity) {
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onCreateChild(Bundle savedInstanceState) {
		super.onCreateChild(savedInstanceState);
		setContentView(R.layout.activity_ad_details);
	}

	@Override
	protected void initView() {
		adViewPager = (AdViewPagerView) findViewById(R.id.ad_viewpager);
		marqueeTextView = (MarqueeTextView) findViewById(R.id.ad_marquee);
		tipLoopView = (TipLoopView) findViewById(R.id.ad_tips);
		qrButton = (Button) findViewById(R.id.ad_qr);
		productLayout = findViewById(R.id.ad_product_layout);
		productListView = (ProductListView) findViewById(R.id.ad_products);
		progressBar = (ProgressBar) findViewById(R.id.ad_progress);
	}

	@Override
	protected void init() {
		productListView.setGridLayout(4, 1);
		productListView.setGridSpace(0, 0);
		productListView.init();
		loadingDialog = DialogUtils.showLoading(this);
		RequestParam param = new RequestParam();
		param.setMethod(Request.Method.GET);
		param.setUrl(HttpUrl.URL_GET_HOME_RECOMMENT_DETAIL);
		Map<String, String> params = new HashMap<String, String>();
		// If the extra is missing, a null value is put under "id"; HashMap accepts it and the
		// request is still built.
		params.put("id", getIntent().getStringExtra("INTENT_KEY_TO_ADDETAILACTIVITY_ID"));
		param.setParams(params);
		HttpRequest.getJSONByVolley(this, param, new AdDetailsRecommendCallback(this));
	}

	@Override
	protected void bindEvent() {
		marqueeTextView.setOnFirstStartScrollerListener(new AdDetailsScrollStartListener(this));
		adViewPager.setOnKeyListener(new AdKeyListener(this));
		adViewPager.setOnFocusChangeListener(new AdFocusListener(this));
		adViewPager.addOnPageChangeListener(new AdPageChangeListener(this));
		qrButton.setOnClickListener(new AdDetailsImageClickListener(this));
		qrButton.setOnFocusChangeListener(new AdDetailsFocusListener(this));
		productListView.setOnPageChangedListener(new AdDetailsPageListener(this));
		productListView.setOnGridItemClickedListener(new AdDetailsGridClickListener(this));
	}

	/**
	 * 请求广告的推荐商品组
	 */
	private void loadGroupInfo(String keyId) {
		RequestParam param = new RequestParam();
		param.setMethod(Request.Method.POST);
		param.setUrl(HttpUrl.URL_GET_GROUP_INFO_BY_ID);
		Map<String, String> params = new HashMap<String, String>();
		params.put("keyId", keyId);
		params.put("type", "1");
		param.setParams(params);
		HttpRequest.getJSONByVolley(this, param, new AdDataRequestListener(this));
	}

	/**
	 * 显示二维码弹框，向下键关闭
	 */
	private void showQrDialog() {
		qrDialog = new Dialog(this);
		qrDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		qrDialog.setContentView(R.layout.dialog_ad_qr);
		qrDialog.setOnKeyListener(new AdDialogKeyListener(this));
		qrDialog.setOnDismissListener(new AdDismissListener(this));
		// The view is looked up after setContentView, since findViewById needs the dialog layout
		// in place before the bitmap can be applied.
		DataUtils.setBackgroudBitmap(this, qrDialog.findViewById(R.id.zxing_ImageView), qrBitmap);
		qrDialog.show();
	}

	@Override
	public void onDestroy() {
		// After the base cleanup, stops the pager's flipping and the marquee, then dismisses any
		// QR dialog so its window does not stay attached to the finished activity.
		super.onDestroy();
		adViewPager.stopAdFlipping();
		marqueeTextView.stopScroll();
		if (qrDialog != null) {
			qrDialog.dismiss();
		}
	}
}
