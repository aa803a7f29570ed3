/*
 * Shows one video's details, namely title, type, description, favorite state and related products,
 * and plays it in an embedded view. The video record must be set through setVideoListResponse
 * before onActivityCreated; without it an alert is shown and nothing else is set up. Setup reads
 * the favorite flag from the local database and sends two requests, one for the playback address
 * and one for the product group. Their replies go to listener objects built with this fragment.
 * The static getters, setters and invoke methods expose the private views and state, such as the
 * address, key and product list, to those objects.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.android.volley.Request;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.VideoView;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DialogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.VideoDetailSaveHistoryRunnable;
import unnamed.VideoDetailCompletionListener;
import unnamed.VideoDetailPageChangedListener;
import unnamed.VideoDetailGridClickListener;
import unnamed.VideoDetailFavoriteClickListener;
import unnamed.VideoDetailPlayClickListener;
import unnamed.VideoDetailProductListener;
import unnamed.VideoDetailUrlListener;
import unnamed.QrCodeTask2;
import unnamed.VideoPreparedListener2;

public class VideoDetailFragment extends BaseFragment {
	private VideoView videoView;
	private ImageView coverView;
	private TextView titleView;
	private TextView typeView;
	private TextView descView;
	private Button playButton;
	private ProgressBar progressBar;
	private RadioButton favoriteButton;
	private TextView favoriteText;
	/**
	 * Supplied from outside before creation; startVideoPlayback also writes VIDEOPOSITION on this
	 * same record.
	 */
	private VideoListResponse videoInfo;
	private ProductListView productList;
	private ArrayList<ProductItem> products;
	private ProductItemAdapter productAdapter;
	private AlertDialog loadingDialog;
	/**
	 * Starts null and is assigned only through setVideoUrl; startVideoPlayback passes it to the
	 * view as it is.
	 */
	private String videoUrl;
	private String videoKey;
	private View scanningLayout;

	public VideoDetailFragment() {
	}

	// 供监听器访问的静态方法
	public static VideoView getVideoView(VideoDetailFragment fragment) {
		return fragment.videoView;
	}

	public static ImageView getCoverView(VideoDetailFragment fragment) {
		return fragment.coverView;
	}

	public static RadioButton getFavoriteButton(VideoDetailFragment fragment) {
		return fragment.favoriteButton;
	}

	public static ProgressBar getProgressBar(VideoDetailFragment fragment) {
		return fragment.progressBar;
	}

	public static ProductListView getProductList(VideoDetailFragment fragment) {
		return fragment.productList;
	}

	public static VideoListResponse getVideoInfo(VideoDetailFragment fragment) {
		return fragment.videoInfo;
	}

	public static AlertDialog getLoadingDialog(VideoDetailFragment fragment) {
		return fragment.loadingDialog;
	}

	public static void setProducts(VideoDetailFragment fragment,
			ArrayList products) {
		fragment.products = products;
	}

	public static ArrayList getProducts(VideoDetailFragment fragment) {
		return fragment.products;
	}

	public static void setProductAdapter(VideoDetailFragment fragment,
			ProductItemAdapter productAdapter) {
		fragment.productAdapter = productAdapter;
	}

	public static ProductItemAdapter getProductAdapter(
			VideoDetailFragment fragment) {
		return fragment.productAdapter;
	}

	public static void setVideoUrl(VideoDetailFragment fragment,
			String videoUrl) {
		fragment.videoUrl = videoUrl;
	}

	public static String getVideoUrl(VideoDetailFragment fragment) {
		return fragment.videoUrl;
	}

	public static void setVideoKey(VideoDetailFragment fragment,
			String videoKey) {
		fragment.videoKey = videoKey;
	}

	public static String getVideoKey(VideoDetailFragment fragment) {
		return fragment.videoKey;
	}

	public static TextView getFavoriteText(VideoDetailFragment fragment) {
		return fragment.favoriteText;
	}

	public static View getScanningLayout(VideoDetailFragment fragment) {
		return fragment.scanningLayout;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_detail_fragment, container,
				false);
		videoView = (VideoView) view.findViewById(R.id.video_play);
		coverView = (ImageView) view.findViewById(R.id.cover);
		titleView = (TextView) view.findViewById(R.id.video_name);
		typeView = (TextView) view.findViewById(R.id.video_type);
		descView = (TextView) view.findViewById(R.id.description);
		playButton = (Button) view.findViewById(R.id.play);
		favoriteButton = (RadioButton) view.findViewById(R.id.favorite);
		progressBar = (ProgressBar) view.findViewById(R.id.loading);
		productList = (ProductListView) view.findViewById(R.id.product_list);
		favoriteText = (TextView) view.findViewById(R.id.favorite_text);
		scanningLayout = view.findViewById(R.id.scanning_layout);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Without a record no views are filled, no requests are sent and no listeners are bound.
		if (videoInfo == null) {
			AlertUtils.alert(getActivity(), "视频详情信息获取失败，请重试！");
			return;
		}
		// The runnable's run is called directly, so it executes synchronously on this thread
		// before the views are filled.
		runInitTask();
		// 设置界面数据
		titleView.setText(videoInfo.NAME);
		typeView.setText(videoInfo.videoType);
		descView.setText(videoInfo.DESCRIPTION);
		// 加载播放链接地址
		loadVideoUrl(videoInfo.VIDEO);
		// 加载数据
		loadGroupProducts(videoInfo.FEATURED_FIRST);
		// The favorite flag is looked up by the record's ID, and the manager is closed right after
		// this single query.
		DBManager dbm = new DBManager(getActivity());
		boolean isFavorite = dbm.queryVideoFavoriteById(videoInfo.ID);
		dbm.closeDB();
		// The button's checked state and the label text are always set as a pair, so they agree.
		if (isFavorite) {
			favoriteButton.setChecked(true);
			favoriteText.setText("取消收藏");
		} else {
			favoriteText.setText("收藏");
			favoriteButton.setChecked(false);
		}
		// Play is made unclickable at setup, although its click listener is still bound below.
		playButton.setClickable(false);
		// 事件监听
		bindListeners();
		// 加载二维码
		if (!TextUtils.isEmpty(videoInfo.QRC_URL)) {
			// Only attempted when the record carries a non-empty QR address.
			loadQrCode(videoInfo.QRC_URL);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Focus is placed on play on every resume, so key input starts from it.
		playButton.requestFocus();
	}

	private void runInitTask() {
		new VideoDetailSaveHistoryRunnable(this).run();
	}

	/**
	 * 初始化商品列表
	 */
	public static void invokeSetupProductGrid(VideoDetailFragment mContext) {
		mContext.setupProductGrid();
	}

	private void setupProductGrid() {
		// The grid layout is set before init; outside code reaches this step only through
		// invokeSetupProductGrid.
		productList.setGridLayout(4, 1);
		productList.init();
	}

	private void bindListeners() {
		// 页签切换监听分页
		productList.setOnPageChangedListener(new VideoDetailPageChangedListener(
				this));
		// 商品选择监听
		productList.setOnGridItemClickedListener(new VideoDetailGridClickListener(
				this));
		favoriteButton.setOnClickListener(new VideoDetailFavoriteClickListener(
				this));
		playButton.setOnClickListener(new VideoDetailPlayClickListener(this));
	}

	/**
	 * 加载视频推荐商品
	 * 
	 * @param productId
	 */
	private void loadGroupProducts(String productId) {
		RequestParam rp = new RequestParam();
		rp.setMethod(Request.Method.POST);
		rp.setUrl("http://products.shop.example/api/web/query/getGroupInfoById.json");
		Map<String, String> map = new HashMap<String, String>();
		// keyId receives the record's FEATURED_FIRST value, and type is sent as a fixed string.
		map.put("keyId", productId);
		map.put("type", "1");
		rp.setParams(map);
		HttpRequest.getJSONByVolley(getActivity(), rp,
				new VideoDetailProductListener(this));
	}

	/**
	 * 加载播放链接
	 * 
	 * @param productId
	 */
	private void loadVideoUrl(String productId) {
		// An existing dialog is shown again instead of creating a second one.
		if (loadingDialog == null) {
			loadingDialog = DialogUtils.showLoading(getActivity());
		} else {
			loadingDialog.show();
		}
		RequestParam rp = new RequestParam();
		rp.setMethod(Request.Method.POST);
		rp.setUrl("http://mobile.shop.example/api/query/getVideosURL.json");
		Map<String, String> map = new HashMap<String, String>();
		map.put("vu", productId);
		rp.setParams(map);
		HttpRequest.getJSONByVolley(getActivity(), rp,
				new VideoDetailUrlListener(this));
	}

	/**
	 * 加载二维码
	 * 
	 * @param url
	 */
	private void loadQrCode(String url) {
		new QrCodeTask2(this).execute();
	}

	/**
	 * 开始播放
	 */
	public static void invokeStartVideoPlayback(VideoDetailFragment mContext) {
		mContext.startVideoPlayback();
	}

	private void startVideoPlayback() {
		// VIDEOPOSITION on the shared record is set to -1 before the path is loaded; the prepared
		// and completion listeners are attached after setVideoPath.
		videoInfo.VIDEOPOSITION = -1;
		videoView.setVideoPath(videoUrl);
		videoView.setOnPreparedListener(new VideoPreparedListener2(this));
		videoView.setOnCompletionListener(new VideoDetailCompletionListener(
				this));
	}

	public void setVideoListResponse(VideoListResponse videoInfo) {
		this.videoInfo = videoInfo;
	}

	private void logMemoryInfo(String tag) {
		ActivityManager am = (ActivityManager) getActivity().getSystemService(
				Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(outInfo);
		Log.e("log", tag);
		// availMem is in bytes, and shifting right by 10 divides by 1024, e.g. 2097152 bytes logs
		// as 2048k.
		Log.e("log", "系统剩余内存:" + (outInfo.availMem >> 10) + "k");
		Log.e("log", "系统是否处于低内存运行：" + outInfo.lowMemory);
		Log.e("log", "当系统剩余内存低于" + outInfo.threshold + "时就看成低内存运行");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Memory figures are logged on every start of the fragment.
		logMemoryInfo("onStart");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		View v = getView();
		if (v != null) {

		}
	}
}
