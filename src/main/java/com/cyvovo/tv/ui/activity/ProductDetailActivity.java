/*
 * Shows the detail screen for one product, whose id comes from the launching intent. init builds
 * the image options and a loading dialog, then starts the promotion request, sets up the
 * recommendation grid, URL-encodes a payment URL and starts the short-URL task. Every network
 * response goes to a listener object constructed with this activity. The public static accessors
 * and call* wrappers expose private fields and request methods to code outside the class, taking
 * the instance as an argument, so the promotion values, recommendation lists, favorite flags and
 * QR bitmap are shared state. The QR bitmap in the background image view is recycled in onStop and
 * rebuilt in onRestart, and onDestroy drops views and data.
 */
package com.cyvovo.tv.ui.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.GetPomotionResponse.ProductInfo;
import com.cyvovo.tv.http.response.ShoppingCartResqust;
import com.cyvovo.tv.listener.AddShoppingCard;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;
import com.cyvovo.tv.utils.UIUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.AddBrowseRecordTask;
import unnamed.AddFavoriteListener;
import unnamed.FavoriteStatusListener;
import unnamed.HeadCommentListener;
import unnamed.ProductAddCartEndListener;
import unnamed.ProductDetailClickListener2;
import unnamed.ProductDetailListener;
import unnamed.ProductFavoriteListener;
import unnamed.ProductPageChangedListener;
import unnamed.ProductRecommendListener;
import unnamed.ProductShortUrlTask;
import unnamed.RecommendItemClickListener;

/**
 *@Description: 商品详情
 **/
public class ProductDetailActivity extends BaseActivity {
	/**
	 * Root content frame of the window; initView paints its first child with the shared bg bitmap,
	 * and onDestroy empties and nulls it.
	 */
	private ViewGroup contentView;
	private ImageView topImage;
	private ImageView backgroundImage;
	private DisplayImageOptions displayOptions;
	private TextView titleView;
	private TextView subtitleView;
	private TextView promoView;
	private TextView marketPriceView;
	private TextView originalPriceView;
	private TextView stockView;
	private Button buyButton;
	private Button cartButton;
	private Button favoriteButton;
	private TextView commentTitleView;
	private ProductListView productListView;
	private ProgressBar loadingBar;
	private ProductItemAdapter productAdapter;
	/**
	 * Bitmap drawn into backgroundImage. onStop passes it to DataUtils.recyleBitmap, which is why
	 * onRestart checks isRecycled before reusing it and otherwise rebuilds it from qrImageUrl or
	 * encodedUrl.
	 */
	private Bitmap qrBitmap;
	private TextView qrCodeLabel;
	private ArrayList<ProductItem> productList;
	private ImageLoader imageLoader;
	/**
	 * Filled only through setProductType and sent as the productType parameter of the relevance
	 * request, so it is null in that request until something sets it.
	 */
	private String productType;
	private String purType = "1"; //购买规则

	/**
	 * Recommendation lists filled from outside through setRecommendProducts; onDestroy clears and
	 * nulls them.
	 */
	private SparseArray<ArrayList<ProductItem>> recommendProducts;
	/**
	 * Starts at 6, but setupGrid sets it to 4 during init, so getGridColumns returns 4 once init
	 * has run.
	 */
	private int gridColumns = 6;
	/**
	 * Always 1 and sent as currentPage by requestRelevantProducts, which never reads pageIndex or
	 * currentPage.
	 */
	private final int defaultPage = 1;
	private int pageIndex = 1;
	private final int pageSize = 10;
	/**
	 * Only written and read through setCurrentPage and getCurrentPage in this class.
	 */
	private int currentPage;
	/**
	 * Created in init. addFavorite, addToCart and onActivityResult create a new one only when this
	 * is null and otherwise re-show it if it is hidden.
	 */
	private AlertDialog loadingDialog;
	/**
	 * Set to true only in onActivityResult for result code 1000, and readable through
	 * isFavoriteChanged.
	 */
	private boolean favoriteChanged;

	//是否已经收藏
	private boolean favorited;
	/**
	 * Set and read only through setSessionValid and isSessionValid.
	 */
	private boolean sessionValid;
	private String productId;
	private String shareUrl;
	private String promoId;
	private String promoType;
	private String promoPrice;
	private String presellId;
	private String buyLevel;
	/**
	 * Built in init from productId and the stored COOKIE_USER_ID cookie. encodedUrl holds its
	 * UTF-8 URL-encoded form and stays null if encoding throws.
	 */
	private String wxPaymentUrl;
	private String encodedUrl;
	private String qrImageUrl;
	/**
	 * Set and read only through the static accessors; showCommentCount takes its number as a
	 * parameter instead of reading this field.
	 */
	private String commentCount;

	/**
	 * The static getters and setters from here down take the activity explicitly and give code
	 * outside the class direct access to private views and state. They add no checks, so after
	 * onDestroy the fields it nulls come back as null.
	 */
	public static ProductListView getProductListView(ProductDetailActivity activity) {
		return activity.productListView;
	}

	public static ImageView getTopImage(ProductDetailActivity activity) {
		return activity.topImage;
	}

	public static ImageView getBackgroundImage(ProductDetailActivity activity) {
		return activity.backgroundImage;
	}

	public static TextView getTitleView(ProductDetailActivity activity) {
		return activity.titleView;
	}

	public static TextView getSubtitleView(ProductDetailActivity activity) {
		return activity.subtitleView;
	}

	public static TextView getMarketPriceView(ProductDetailActivity activity) {
		return activity.marketPriceView;
	}

	public static TextView getPromoView(ProductDetailActivity activity) {
		return activity.promoView;
	}

	public static TextView getOriginalPriceView(ProductDetailActivity activity) {
		return activity.originalPriceView;
	}

	public static TextView getStockView(ProductDetailActivity activity) {
		return activity.stockView;
	}

	public static Button getBuyButton(ProductDetailActivity activity) {
		return activity.buyButton;
	}

	public static Button getCartButton(ProductDetailActivity activity) {
		return activity.cartButton;
	}

	public static Button getFavoriteButton(ProductDetailActivity activity) {
		return activity.favoriteButton;
	}

	public static AlertDialog getLoadingDialog(ProductDetailActivity activity) {
		return activity.loadingDialog;
	}

	public static ProgressBar getLoadingBar(ProductDetailActivity activity) {
		return activity.loadingBar;
	}

	public static ImageLoader getImageLoader(ProductDetailActivity activity) {
		return activity.imageLoader;
	}

	public static DisplayImageOptions getDisplayOptions(ProductDetailActivity activity) {
		return activity.displayOptions;
	}

	public static String getProductId(ProductDetailActivity activity) {
		return activity.productId;
	}

	public static void setSessionValid(ProductDetailActivity activity, boolean sessionValid) {
		activity.sessionValid = sessionValid;
	}

	public static boolean isSessionValid(ProductDetailActivity activity) {
		return activity.sessionValid;
	}

	public static void setBuyLevel(ProductDetailActivity activity, String buyLevel) {
		activity.buyLevel = buyLevel;
	}

	public static void setPresellId(ProductDetailActivity activity, String presellId) {
		activity.presellId = presellId;
	}

	public static void setPurType(ProductDetailActivity activity, String purType) {
		activity.purType = purType;
	}

	public static int getGridColumns(ProductDetailActivity activity) {
		return activity.gridColumns;
	}

	public static int getPageIndex(ProductDetailActivity activity) {
		return activity.pageIndex;
	}

	public static void setRecommendProducts(ProductDetailActivity activity, SparseArray recommendProducts) {
		activity.recommendProducts = recommendProducts;
	}

	public static SparseArray getRecommendProducts(ProductDetailActivity activity) {
		return activity.recommendProducts;
	}

	public static void setProductList(ProductDetailActivity activity, ArrayList productList) {
		activity.productList = productList;
	}

	public static ArrayList<ProductItem> getProductList(ProductDetailActivity activity) {
		return activity.productList;
	}

	public static void setProductAdapter(ProductDetailActivity activity, ProductItemAdapter productAdapter) {
		activity.productAdapter = productAdapter;
	}

	public static ProductItemAdapter getProductAdapter(ProductDetailActivity activity) {
		return activity.productAdapter;
	}

	public static void setProductType(ProductDetailActivity activity, String productType) {
		activity.productType = productType;
	}

	public static void setCurrentPage(ProductDetailActivity activity, int currentPage) {
		activity.currentPage = currentPage;
	}

	public static int getCurrentPage(ProductDetailActivity activity) {
		return activity.currentPage;
	}

	public static String getWxPaymentUrl(ProductDetailActivity activity) {
		return activity.wxPaymentUrl;
	}

	public static void setShareUrl(ProductDetailActivity activity, String shareUrl) {
		activity.shareUrl = shareUrl;
	}

	public static String getShareUrl(ProductDetailActivity activity) {
		return activity.shareUrl;
	}

	public static String getPromoId(ProductDetailActivity activity) {
		return activity.promoId;
	}

	public static void setPromoId(ProductDetailActivity activity, String promoId) {
		activity.promoId = promoId;
	}

	public static String getPromoType(ProductDetailActivity activity) {
		return activity.promoType;
	}

	public static void setPromoType(ProductDetailActivity activity, String promoType) {
		activity.promoType = promoType;
	}

	public static String getPromoPrice(ProductDetailActivity activity) {
		return activity.promoPrice;
	}

	public static void setPromoPrice(ProductDetailActivity activity, String promoPrice) {
		activity.promoPrice = promoPrice;
	}

	public static String getCommentCount(ProductDetailActivity activity) {
		return activity.commentCount;
	}

	public static void setCommentCount(ProductDetailActivity activity, String commentCount) {
		activity.commentCount = commentCount;
	}

	public static void setQrBitmap(ProductDetailActivity activity, Bitmap qrBitmap) {
		activity.qrBitmap = qrBitmap;
	}

	public static Bitmap getQrBitmap(ProductDetailActivity activity) {
		return activity.qrBitmap;
	}

	public static void setQrImageUrl(ProductDetailActivity activity, String qrImageUrl) {
		activity.qrImageUrl = qrImageUrl;
	}

	public static String getQrImageUrl(ProductDetailActivity activity) {
		return activity.qrImageUrl;
	}

	public static void setFavorited(ProductDetailActivity activity, boolean favorited) {
		activity.favorited = favorited;
	}

	public static boolean isFavorited(ProductDetailActivity activity) {
		return activity.favorited;
	}

	public static boolean isFavoriteChanged(ProductDetailActivity activity) {
		return activity.favoriteChanged;
	}

	public static TextView getQrCodeLabel(ProductDetailActivity activity) {
		return activity.qrCodeLabel;
	}

	public static String getEncodedUrl(ProductDetailActivity activity) {
		return activity.encodedUrl;
	}

	@Override
	public void onCreateChild(Bundle savedInstanceState) {
		super.onCreateChild(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
	}

	@Override
	protected void initView() {
		// getChildAt(0) relies on setContentView in onCreateChild having already added the layout
		// under the content frame.
		contentView = (ViewGroup) findViewById(android.R.id.content);
		if(contentView != null){
			contentView.getChildAt(0).setBackgroundDrawable(new BitmapDrawable(DataUtils.readBitMap(getApplicationContext(),R.drawable.bg)));
		}
		topImage = (ImageView) findViewById(R.id.top_image);
		backgroundImage = (ImageView) findViewById(R.id.qrcode_img);
		titleView = (TextView) findViewById(R.id.product_title);
		qrCodeLabel = (TextView)findViewById(R.id.qrcode_label);
		subtitleView = (TextView) findViewById(R.id.subtitle);
		marketPriceView = (TextView) findViewById(R.id.product_market_price);
		commentTitleView = (TextView) findViewById(R.id.product_comment_title);
		originalPriceView =  (TextView) findViewById(R.id.product_original_price);
		promoView = (TextView) findViewById(R.id.promotion);
		stockView = (TextView) findViewById(R.id.product_stock);
		buyButton = (Button) findViewById(R.id.buy_button);
		cartButton = (Button) findViewById(R.id.cart_button);
		favoriteButton = (Button) findViewById(R.id.favorite_button);
		productListView = (ProductListView) findViewById(R.id.relevance_product);
		loadingBar = (ProgressBar) findViewById(R.id.pro_loading);
	}

	@Override
	protected void init() {
		// A missing or empty id shows an alert and returns before the loader, options, dialog,
		// requests and payment URL are set up, so those fields stay null.
		productId = getIntent().getStringExtra("INTENT_KEY_PRODUCT_ID");
		if(TextUtils.isEmpty(productId)){
			AlertUtils.alert(this, "无法获取当前商品id");
			return ;
		}
		imageLoader = ImageLoader.getInstance();
		// Images are cached in memory and on disk and decoded as RGB_565. default_v is shown while
		// loading, on failure and for an empty URI.
		displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisc(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.showImageOnLoading(R.drawable.default_v)
		.showImageOnFail(R.drawable.default_v)
		.showImageForEmptyUri(R.drawable.default_v)
		.build();
		loadingDialog = DialogUtils.showLoading(this);
		// Both the promotion request here and setupGrid run only after a non-empty productId is
		// confirmed.
		requestPromotionInfo();
		setupGrid();
		// setupGrid and requestFocus use views looked up in initView, so those fields must already
		// be assigned when init runs.
		favoriteButton.requestFocus();
		wxPaymentUrl = DataUtils.getWXPaymentUrl(productId, SettingSharedPreference.getSharedPreferenceUtils(this).getCookie("COOKIE_USER_ID"));
		try {
			// If encode throws, the exception is only printed and encodedUrl stays null, which
			// onRestart treats as empty through TextUtils.isEmpty.
			encodedUrl = URLEncoder.encode(wxPaymentUrl,"utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		startDetailLoadTask();
	}

	private void setupGrid(){
		// The default of 6 is replaced before the grid is configured. Layout (4 columns, 1 row)
		// and zero spacing are both set before productListView.init() is called.
		gridColumns = 4;
		productListView.setGridLayout(gridColumns,1);
		productListView.setGridSpace(0, 0);
		productListView.init();
	}

	public static void callRequestRelevantProducts(ProductDetailActivity activity) {
		activity.requestRelevantProducts();
	}

	/**
	 * 请求关联商品信息 
	 */
	private void requestRelevantProducts() {
		// The loading bar becomes visible before the request. It fetches the first page of 10
		// related products of type 3 for this pid and productType, and ProductRecommendListener
		// receives the response.
		loadingBar.setVisibility(View.VISIBLE);
		RequestParam requestParam = new RequestParam();
		requestParam.setMethod(Request.Method.GET);
		requestParam.setUrl("http://products.shop.example/api/web/query/productRelevanceInfo.json");
		Map<String, String> param = new HashMap<String, String>();
		param.put("pid", productId);
		param.put("type", "3");
		param.put("productType", productType);
		param.put("currentPage", defaultPage + "");
		param.put("pageSize", pageSize + "");
		requestParam.setParams(param);
		HttpRequest.getJSONByVolley(this, requestParam, new ProductRecommendListener(this));
	}

	/**
	 * 加载商品短链接
	 */
	private void startDetailLoadTask(){
		// Runs ProductShortUrlTask with this activity through execute(), as the last step of init.
		new ProductShortUrlTask(this).execute();
	}

	@Override
	protected void bindEvent() {
		// Buy, cart and favorite each get their own ProductDetailClickListener2 instance built
		// from the same activity.
		buyButton.setOnClickListener(new ProductDetailClickListener2(this));
		cartButton.setOnClickListener(new ProductDetailClickListener2(this));
		favoriteButton.setOnClickListener(new ProductDetailClickListener2(this));
		// Page changes and item clicks in the recommendation grid are handled by separate listener
		// objects that also receive the activity.
		productListView.setOnPageChangedListener(new ProductPageChangedListener(this));
		productListView.setOnGridItemClickedListener(new RecommendItemClickListener(this));
	}

	public static void callApplyProductInfo(ProductDetailActivity activity, ProductInfo productInfo) {
		activity.applyProductInfo(productInfo);
	}

	private void applyProductInfo(ProductInfo productInfo){
		// The browse-record task gets the received product info and is run by a direct run() call
		// on the calling thread.
		AddBrowseRecordTask addBrowseRecord = new AddBrowseRecordTask(this, productInfo);
		addBrowseRecord.run();
	}


	/**
	 * 请求商品信息
	 */
	private void requestPromotionInfo(){
		// POSTs pid and selectInfo together with every entry of the stored session cookie map;
		// ProductDetailListener receives the response.
		RequestParam requestParam = new RequestParam();
		requestParam.setMethod(Request.Method.POST);
		requestParam.setUrl("http://promotions.shop.example/api/web/query/getPromotionInfoNew.json");
		Map<String, String> params = new HashMap<String, String>();
		params.put("pid",productId);
		params.put("selectInfo","single,flash");
		params.putAll(SettingSharedPreference.getSharedPreferenceUtils(ProductDetailActivity.this).getSLinkdataCookie());
		requestParam.setParams(params);
		HttpRequest.getJSONByVolley(this,requestParam,new ProductDetailListener(this));
	}

	public static void callRequestComments(ProductDetailActivity activity) {
		activity.requestComments();
	}

	/**
	 * 请求商品评价信息
	 */
	private void requestComments(){
		// POSTs only pid, with no session cookies; HeadCommentListener receives the response.
		RequestParam requestParam = new RequestParam();
		requestParam.setMethod(Request.Method.POST);
		requestParam.setUrl("http://forum.shop.example/api/web/query/getHeadComment.json");
		Map<String, String> params = new HashMap<String, String>();
		params.put("pid",productId);
		requestParam.setParams(params);
		HttpRequest.getJSONByVolley(this,requestParam,new HeadCommentListener(this));
	}

	public static void callShowCommentCount(ProductDetailActivity activity, String number) {
		activity.showCommentCount(number);
	}

	private void showCommentCount(String number){
		// Empty or null input leaves just the label, and "12" gives "商品评价：已有12人评论".
		if(TextUtils.isEmpty(number)){
			commentTitleView.setText("商品评价：");
		} else {
			commentTitleView.setText("商品评价：" + "已有" + number + "人评论");
		}
	}

	public static void callRequestFavoriteStatus(ProductDetailActivity activity) {
		activity.requestFavoriteStatus();
	}

	/**
	 * 请求收藏
	 */
	private void requestFavoriteStatus(){
		// Asks whether this product is favorited, sending it under the key PIDS;
		// FavoriteStatusListener receives the response.
		RequestParam requestParam = new RequestParam();
		requestParam.setMethod(Request.Method.POST);
		requestParam.setUrl("http://shoppingcart.shop.example/api/web/query/hasFavorited.json");
		Map<String, String> params = new HashMap<String, String>();
		params.put("PIDS",productId);
		requestParam.setParams(params);
		params.putAll(SettingSharedPreference.getSharedPreferenceUtils(ProductDetailActivity.this).getSLinkdataCookie());
		HttpRequest.getJSONByVolley(this,requestParam,new FavoriteStatusListener(this));
	}

	public static void callAddFavorite(ProductDetailActivity activity) {
		activity.addFavorite();
	}

	/**
	 * 添加收藏
	 */
	private void addFavorite() {
		// Nothing is shown or sent once the activity is finishing. Otherwise the loading dialog is
		// created or re-shown before the request, so it is visible while the call is in flight.
		if (this.isFinishing() == false){
			if (loadingDialog == null){
				loadingDialog = DialogUtils.showLoading(this);
			} else if (loadingDialog != null && ! loadingDialog.isShowing()){
				loadingDialog.show();
			}
			RequestParam requestParam = new RequestParam();
			requestParam.setMethod(Request.Method.POST);
			requestParam.setUrl("http://shoppingcart.shop.example/api/web/insert/addFavorites.json");
			Map<String, String> params = new HashMap<String, String>();
			// The product id goes under the lower-case key pids here, unlike PIDS in
			// requestFavoriteStatus.
			params.put("pids",productId);
			requestParam.setParams(params);
			params.putAll(SettingSharedPreference.getSharedPreferenceUtils(this).getSLinkdataCookie());
			HttpRequest.getJSONByVolley(this,requestParam,new AddFavoriteListener(this));
		}
	}

	public static void callRequestSessionAuth(ProductDetailActivity activity) {
		activity.requestSessionAuth();
	}
	
	/**
	 * 请求session信息
	 */
	private void requestSessionAuth(){
		// GETs with IS_PHONE "1", CHECK_LEVEL "3" and the session cookies; ProductFavoriteListener
		// receives the response.
		RequestParam requestParam = new RequestParam();
		requestParam.setMethod(Request.Method.GET);
		requestParam.setUrl("http://authentication.shop.example/api/web/query/sessionAuth.json");
		Map<String, String> params = new HashMap<String, String>();
		params.put("IS_PHONE","1");
		params.put("CHECK_LEVEL","3");
		params.putAll(SettingSharedPreference.getSharedPreferenceUtils(ProductDetailActivity.this).getSLinkdataCookie());
		requestParam.setParams(params);
		HttpRequest.getJSONByVolley(this,requestParam,new ProductFavoriteListener(this));
	}

	public static void callAddToCart(ProductDetailActivity activity) {
		activity.addToCart();
	}

	/**
	 * 加到购物车
	 */
	private void addToCart() {
		// Creates the loading dialog the first time and re-shows a hidden one later, in both cases
		// only while the activity is not finishing.
		if (loadingDialog == null && this != null && this.isFinishing() == false){
			loadingDialog = DialogUtils.showLoading(this);
		} else if(loadingDialog.isShowing() == false && this != null && this.isFinishing() == false) {
			loadingDialog.show();
		}
		ShoppingCartResqust request = new ShoppingCartResqust();
		// For purType "2" or "4" the pid is presellId; any other value, including the default "1",
		// sends productId.
		request.setPid("2".equals(purType)||"4".equals(purType)?presellId:productId);
		request.setNeedCartDetail("false");
		request.setBuyLevel(buyLevel);
		// Quantity is fixed at 1, no cart detail is requested, and buyLevel is whatever was last
		// passed to setBuyLevel.
		request.setPurQuantity("1");
		request.setPurType(purType);
		// The AddShoppingCard is built from the request and shown, and ProductAddCartEndListener
		// is attached after show().
		AddShoppingCard addToCart = new AddShoppingCard(this, request);
		addToCart.show();
		addToCart.setOnAddCartEndListener(new ProductAddCartEndListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data){
		super.onActivityResult(requestCode, resultCode, data);
		// On result code 1000 while not finishing, both favorite flags are set to true, the
		// loading dialog is shown, and the status is requested again from the server.
		if(this.isFinishing() == false && resultCode == 1000){
			favoriteChanged = true;
			favorited = true;
			if (loadingDialog == null){
				loadingDialog = DialogUtils.showLoading(this);
			} else if(loadingDialog.isShowing() == false) {
				loadingDialog.show();
			}
			requestFavoriteStatus();
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// The QR bitmap is rebuilt only when it is missing or recycled, sized by
		// qrcode_widthOrheight, and qrImageUrl wins over encodedUrl when both are non-empty.
		if(qrBitmap == null || qrBitmap.isRecycled()){
			if(TextUtils.isEmpty(qrImageUrl) == false){
				qrBitmap = UIUtils.createImage(qrImageUrl,getResources().getDimensionPixelSize(R.dimen.qrcode_widthOrheight));
			} else if(TextUtils.isEmpty(encodedUrl) == false) {
				qrBitmap = UIUtils.createImage(encodedUrl,getResources().getDimensionPixelSize(R.dimen.qrcode_widthOrheight));
			}
		}
		
		// Runs even when both URLs are empty, in which case qrBitmap stays null or recycled and is
		// passed as is.
		DataUtils.setBackgroudBitmap(this, backgroundImage, qrBitmap);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// The image view is detached from the bitmap before DataUtils.recyleBitmap receives it,
		// and onRestart later checks the bitmap's recycled state.
		DataUtils.setBackgroudBitmap(this, backgroundImage, null);
		DataUtils.recyleBitmap(qrBitmap);
		// Cancels pending requests to the session, comment, add-favorite and promotion endpoints,
		// matched by their URLs.
		HttpRequest.stopHttpRequestByUrl(this,"http://authentication.shop.example/api/web/query/sessionAuth.json");
		HttpRequest.stopHttpRequestByUrl(this,"http://forum.shop.example/api/web/query/getHeadComment.json");
		HttpRequest.stopHttpRequestByUrl(this,"http://shoppingcart.shop.example/api/web/insert/addFavorites.json");
		HttpRequest.stopHttpRequestByUrl(this,"http://promotions.shop.example/api/web/query/getPromotionInfoNew.json");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// On back key-down, ImageLoader.getInstance().stop() is called on the shared singleton
		// before finish(), and returning true consumes the event.
		if (event.getAction() == KeyEvent.ACTION_DOWN){
			if (keyCode == KeyEvent.KEYCODE_BACK){
				ImageLoader.getInstance().stop();
				finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	
	private void logMemory(String key) {  
		  
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);  
		ActivityManager.MemoryInfo mi = new ActivityManager.MemoryInfo();  
		activityManager.getMemoryInfo(mi);  
		Log.e("log",key);
		// availMem is in bytes, and shifting right by 10 gives KiB, for example 2,097,152 >> 10 =
		// 2048k.
		Log.e("log",  "系统剩余内存:" + (mi.availMem >> 10) + "k");
		Log.e("log",  "系统是否处于低内存运行："+ mi.lowMemory); 
		Log.e("log",  "当系统剩余内存低于"+ mi.threshold + "时就看成低内存运行");  
	}
	
	@Override  
    public void onStart() {
		super.onStart();
		// Logs memory figures on every start, including returns from onStop.
		logMemory("onStart");
	}
	

	/**
	 * Runs after super.onDestroy(). Views, adapter, options and lists are released and nulled, so
	 * any later callback that reads them through the static accessors gets null.
	 */
	public void onDestroy() {
		super.onDestroy();
		if(productListView != null){
			productListView.destroyDrawingCache();
			productListView.removeAllViews();
			productListView = null;
		}
		
		if(productAdapter != null){
			productAdapter = null;
		}
		
		displayOptions = null;
		
		if(topImage != null){
			topImage.destroyDrawingCache();
			topImage = null;
		}
		
		if(productList != null){
			productList.clear();
			productList = null;
		}
		
		if(recommendProducts != null){
			recommendProducts.clear();
			recommendProducts = null;
		}
		
		if(contentView != null){
			contentView.removeAllViews();
			contentView.buildDrawingCache(false);
			contentView.setBackgroundDrawable(null);
			contentView = null;
		}
		
		// Replaces the layout with an empty View built on the application context, then asks for
		// garbage collection twice.
		setContentView(new View(getApplication()));
		System.gc();
		System.gc();
	};
}
