/*
 * Drives the first home screen of a TV app: a large preview video tile, four recommendation tiles
 * and a paged grid of further items, all inside a scrolling layout. show() calls loadHomeData().
 * On first use that posts a home request handled by HomeVideoListRequestListener; on later calls
 * it restores the saved screen or restarts the preview. The public fields videos and hrrs are what
 * initVideoValue and initHomeTemplatevalue read, and the public static forwarders let outside code
 * reach the private loaders. A click raises the local count, opens a player or detail screen and
 * reports the click. onResume then redraws the counts, and onDestroyView keeps the state the next
 * view needs.
 */
package com.cyvovo.tv.ui.fragment;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.MemoryInfo;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnKeyListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.HomeAdapter1;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.listener.OnLoadImageListener;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.activity.VideoPlayUiActivity;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.ScrollLayout;
import com.cyvovo.tv.ui.widget.TipLoopView;
import com.cyvovo.tv.ui.widget.VideoView;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.AnimatorUtils;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.HomeTemplateHandler;
import unnamed.VideoUrlRequestListener;
import unnamed.VideoPreparedListener;
import unnamed.VideoCompletionListener2;
import unnamed.ScrollViewChangeListener;
import unnamed.HomeRadioKeyListener;
import unnamed.ProductPageChangedListener2;
import unnamed.HomePageListener;
import unnamed.DismissLoadingTask;
import unnamed.EmptyHomeRequestListener;
import unnamed.HomeVideoListRequestListener;
import unnamed.VideoRequestListener;

public class HomeTemplateFragment1 extends BaseFragment implements
		OnClickListener, OnFocusChangeListener, OnKeyListener, OnTouchListener {
	/**
	 * Items backing the paged grid adapter; onResume indexes it by clickPosition to refresh one
	 * cell's count.
	 */
	public ArrayList<HomeRecommentResponse> hrrs;
	public int pageCount, clickPosition;
	/**
	 * Items for the top area: index 0 is the large video tile, indexes 1 to 4 feed the four small
	 * tiles.
	 */
	public ArrayList<HomeRecommentResponse> videos;
	/**
	 * Details of the preview video; on a click of tile 0 its position and click count are updated
	 * and it is passed to the player screen.
	 */
	public VideoListResponse video;
	/**
	 * isAddClickNums marks that a click was just reported, so onResume redraws counts once;
	 * isHomeListClick picks the grid branch of that redraw.
	 */
	public boolean isAddClickNums, isHomeListClick, isplayVideo;
	public View home_view_bg;
	/**
	 * Lets home_video take focus only on the first view creation of this fragment instance.
	 */
	public boolean isfirsthome = true;
	public AlertDialog loadingDialog;
	public ScrollLayout scrollLayout;
	/**
	 * Path played by home_videoview and handed to the player screen; showVideo skips setVideoPath
	 * while it is null.
	 */
	public String videoUrl = null;
	protected TipLoopView tipLoopView;
	protected ProductListView productListView;
	protected RelativeLayout home_video, home1, home2, home4,
			home_video_bg;
	public RelativeLayout home3;
	protected ImageView type_img1, type_img2, type_img3, type_img4;
	protected TextView tv_video_name;
	public VideoView home_videoview;
	protected LinearLayout linear_video_list1, linear_video_list2,
			linear_video_list3, linear_video_list4;
	protected TextView tv_video_list_name1, tv_video_list_name2,
			tv_video_list_name3, tv_video_list_name4;
	protected ImageView iv_video_list1, iv_video_list2, iv_video_list3,
			iv_video_list4;
	protected TextView tv_video_list_click1, tv_video_list_click2,
			tv_video_list_click3, tv_video_list_click4;
	protected AnimatorUtils animationUtils;
	/**
	 * Screen index to restore on the next loadHomeData; -1 means there is nothing to restore.
	 * onDestroyView copies curScreen here.
	 */
	protected int curViewPosition = -1;
	public int curScreen = 0; // 上次离开第一屏的位置
	/**
	 * With ROW_NUM, sets the grid to 5 columns by 1 row in initHomeTemplateView.
	 */
	public int COLUMN_NUM = 5;
	protected final int ROW_NUM = 1;

	/**
	 * Each flag is false until its area is filled the first time after view creation, and
	 * onDestroyView resets both. isViewlistLoadImageAnim also decides whether
	 * initHomeTemplatevalue builds a new adapter or only moves focus.
	 */
	protected boolean isVideoLoadImageAnim = false,
			isViewlistLoadImageAnim = false;
	/**
	 * Set true by show() and false by stopVideo().
	 */
	public boolean isPlayerVideo = true;
	@SuppressLint("HandlerLeak")
	public Handler handler = new HomeTemplateHandler(this);
	/**
	 * Read and written only through the static isReady and setReady methods; starts true.
	 */
	private boolean ready = true;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ImageSize imageSize;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// View setup order matters: initViews wires the scroll layout, initVideoView looks up the
		// tiles before any data fill, and initHomeTemplateView configures the grid before an
		// adapter is set.
		View view = inflater.inflate(R.layout.tv_home_fragment1_viewgroup,
				container, false);
		initViews(view);
		initVideoView(view);
		initHomeTemplateView(view);
		return view;
	}

	@Override
	public void show() {
		// Re-allows playback that stopVideo disabled before loading or restoring the home content.
		isPlayerVideo = true;
		loadHomeData();
	}

	private void initViews(View view) {
		scrollLayout = (ScrollLayout) view.findViewById(R.id.ScrollLayoutTest);
		tipLoopView = (TipLoopView) view.findViewById(R.id.home_gride_tip);
		// 实现ScrollViewChangeListener接口,实现手指滑动屏幕,实现监听
		scrollLayout.SetOnViewChangeListener(new ScrollViewChangeListener(this
				));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		LogCat.e("homeFragmentvideo onActivityCreated");
		// Created here, after onCreateView, so focus animations on the small tiles need this to
		// have run; home_video's focus branch does not use it.
		animationUtils = new AnimatorUtils();
	}

	/**
	 * Fills the top area from videos. Tiles are revealed by list size (size 3 reveals the large
	 * tile, home1 and home2), and then each visible tile reads its own index. The index map is 1
	 * to home1, 3 to home2, 2 to home3 and 4 to home4.
	 */
	public void initVideoValue() {
		imageLoader = ImageLoader.getInstance();
		// RGB_565 uses 2 bytes per pixel instead of 4 for ARGB_8888, halving bitmap memory; images
		// are cached in memory and on disc.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565).build();
		// Both width and height come from home_home1_width, so images load at a square target
		// size.
		imageSize = new ImageSize(getActivity().getResources()
				.getDimensionPixelSize(R.dimen.home_home1_width), getActivity()
				.getResources().getDimensionPixelSize(R.dimen.home_home1_width));
		int size = videos.size();
		// Only reveals tiles and never hides them, so tiles shown by an earlier fill stay visible.
		for (int i = 0; i < size; i++) {
			if (i == 0) {
				home_view_bg.setVisibility(View.VISIBLE);
			} else if (i == 1)
				home1.setVisibility(View.VISIBLE);
			else if (i == 2)
				home2.setVisibility(View.VISIBLE);
			else if (i == 3)
				home3.setVisibility(View.VISIBLE);
			else if (i == 4)
				home4.setVisibility(View.VISIBLE);
		}
		if (home_view_bg.getVisibility() == View.VISIBLE) {
			HomeRecommentResponse homeTvInfo = videos.get(0);
			if (tv_video_name != null && homeTvInfo != null)
				tv_video_name.setText(homeTvInfo.TITLE);
		}

		if (home1.getVisibility() == View.VISIBLE) {
			HomeRecommentResponse homeTvInfo = videos.get(1);
			if (homeTvInfo != null) {
				tv_video_list_name1.setText(homeTvInfo.TITLE);
				tv_video_list_click1.setText(homeTvInfo.CLICKS);
				// Loading is asynchronous; OnLoadImageListener puts the result into the tile image
				// with pic_default as fallback. It is passed true only on the first fill after
				// view creation.
				imageLoader.loadImage(homeTvInfo.IMAGE_TV, imageSize,
						displayOptions, new OnLoadImageListener(getActivity(),
								iv_video_list1, R.drawable.pic_default,
								!isVideoLoadImageAnim));
				if (type_img1 != null) {
					// A TYPE of "1" gets the ic_home_type_zhuan badge; any other value, including
					// null, gets the video badge.
					if ("1".equals(homeTvInfo.TYPE))
						type_img1.setImageResource(R.drawable.ic_home_type_zhuan);
					else
						type_img1
								.setImageResource(R.drawable.ic_home_type_video);
				}
			}
		}

		if (home2.getVisibility() == View.VISIBLE) {
			HomeRecommentResponse homeTvInfo = videos.get(3);
			if (homeTvInfo != null) {
				tv_video_list_name2.setText(homeTvInfo.TITLE);
				tv_video_list_click2.setText(homeTvInfo.CLICKS);
				imageLoader.loadImage(homeTvInfo.IMAGE_TV, imageSize,
						displayOptions, new OnLoadImageListener(getActivity(),
								iv_video_list2, R.drawable.pic_default,
								!isVideoLoadImageAnim));
				if (type_img2 != null) {
					if ("1".equals(homeTvInfo.TYPE))
						type_img2.setImageResource(R.drawable.ic_home_type_zhuan);
					else
						type_img2
								.setImageResource(R.drawable.ic_home_type_video);
				}
			}
		}

		if (home3.getVisibility() == View.VISIBLE) {
			HomeRecommentResponse homeTvInfo = videos.get(2);
			if (homeTvInfo != null) {
				tv_video_list_name3.setText(homeTvInfo.TITLE);
				tv_video_list_click3.setText(homeTvInfo.CLICKS);
				imageLoader.loadImage(homeTvInfo.IMAGE_TV, imageSize,
						displayOptions, new OnLoadImageListener(getActivity(),
								iv_video_list3, R.drawable.pic_default,
								!isVideoLoadImageAnim));
				if (type_img3 != null) {
					if ("1".equals(homeTvInfo.TYPE))
						type_img3.setImageResource(R.drawable.ic_home_type_zhuan);
					else
						type_img3
								.setImageResource(R.drawable.ic_home_type_video);
				}
			}
		}

		if (home4.getVisibility() == View.VISIBLE) {
			HomeRecommentResponse homeTvInfo = videos.get(4);
			if (homeTvInfo != null) {
				tv_video_list_name4.setText(homeTvInfo.TITLE);
				tv_video_list_click4.setText(homeTvInfo.CLICKS);
				imageLoader.loadImage(homeTvInfo.IMAGE_TV, imageSize,
						displayOptions, new OnLoadImageListener(getActivity(),
								iv_video_list4, R.drawable.pic_default,
								!isVideoLoadImageAnim));
				if (type_img4 != null) {
					if ("1".equals(homeTvInfo.TYPE))
						type_img4.setImageResource(R.drawable.ic_home_type_zhuan);
					else
						type_img4
								.setImageResource(R.drawable.ic_home_type_video);
				}
			}
		}

		// Marks the first fill as done, so later fills pass false to the image listeners until
		// onDestroyView resets it.
		if (!isVideoLoadImageAnim)
			isVideoLoadImageAnim = true;
	}

	protected void initVideoView(View view) {
		home_videoview = (VideoView) view.findViewById(R.id.home_videoview);
		home_video = (RelativeLayout) view.findViewById(R.id.home_video);
		home_video_bg = (RelativeLayout) view.findViewById(R.id.home_video_bg);
		home_view_bg = view.findViewById(R.id.home_view_bg);
		home1 = (RelativeLayout) view.findViewById(R.id.home1);
		home2 = (RelativeLayout) view.findViewById(R.id.home2);
		home3 = (RelativeLayout) view.findViewById(R.id.home3);
		home4 = (RelativeLayout) view.findViewById(R.id.home4);
		type_img1 = (ImageView) view.findViewById(R.id.type_img1);
		type_img2 = (ImageView) view.findViewById(R.id.type_img2);
		type_img3 = (ImageView) view.findViewById(R.id.type_img3);
		type_img4 = (ImageView) view.findViewById(R.id.type_img4);
		iv_video_list1 = (ImageView) view.findViewById(R.id.iv_video_list1);
		iv_video_list2 = (ImageView) view.findViewById(R.id.iv_video_list2);
		iv_video_list3 = (ImageView) view.findViewById(R.id.iv_video_list3);
		iv_video_list4 = (ImageView) view.findViewById(R.id.iv_video_list4);
		linear_video_list1 = (LinearLayout) view
				.findViewById(R.id.linear_video_list1);
		linear_video_list2 = (LinearLayout) view
				.findViewById(R.id.linear_video_list2);
		linear_video_list3 = (LinearLayout) view
				.findViewById(R.id.linear_video_list3);
		linear_video_list4 = (LinearLayout) view
				.findViewById(R.id.linear_video_list4);
		tv_video_name = (TextView) view.findViewById(R.id.tv_video_name);
		tv_video_list_name1 = (TextView) view
				.findViewById(R.id.tv_video_list_name1);
		tv_video_list_name2 = (TextView) view
				.findViewById(R.id.tv_video_list_name2);
		tv_video_list_name3 = (TextView) view
				.findViewById(R.id.tv_video_list_name3);
		tv_video_list_name4 = (TextView) view
				.findViewById(R.id.tv_video_list_name4);
		tv_video_list_click1 = (TextView) view
				.findViewById(R.id.tv_video_list_click1);
		tv_video_list_click2 = (TextView) view
				.findViewById(R.id.tv_video_list_click2);
		tv_video_list_click3 = (TextView) view
				.findViewById(R.id.tv_video_list_click3);
		tv_video_list_click4 = (TextView) view
				.findViewById(R.id.tv_video_list_click4);

		// home3 keys come here for the right-arrow jump, while home_video, home2 and home4 share
		// HomeRadioKeyListener and home1 gets no key listener.
		home3.setOnKeyListener(this);
		home_video.setOnClickListener(this);
		home1.setOnClickListener(this);
		home2.setOnClickListener(this);
		home3.setOnClickListener(this);
		home4.setOnClickListener(this);
		home_video.setOnFocusChangeListener(this);
		home1.setOnFocusChangeListener(this);
		home2.setOnFocusChangeListener(this);
		home3.setOnFocusChangeListener(this);
		home4.setOnFocusChangeListener(this);

		// The cast means the host activity must be a MainActivity; the listener gets its
		// groupStatusView and the value 0.
		HomeRadioKeyListener radioKeyListener = new HomeRadioKeyListener(this,
				0, ((MainActivity) getActivity()).groupStatusView);
		home_video.setOnKeyListener(radioKeyListener);
		home2.setOnKeyListener(radioKeyListener);
		home4.setOnKeyListener(radioKeyListener);

		if (isfirsthome) {
			isfirsthome = false;
			home_video.requestFocus();
		}
	}

	/**
	 * Sets up the paged grid once per view: page changes and page events go to listeners that
	 * receive this fragment, and spacing comes from dimension resources.
	 */
	protected void initHomeTemplateView(View view) {
		productListView = (ProductListView) view
				.findViewById(R.id.product_home);
		productListView.setOnPageChangedListener(new ProductPageChangedListener2(
				this));
		productListView.gridPageView
				.setPageListener(new HomePageListener(
						this));
		Resources res = getActivity().getResources();
		productListView.init();
		productListView.setGridPadding(res.getDimensionPixelSize(R.dimen.home_margin));
		productListView.setGridSpace(0, getResources().getDimensionPixelSize(R.dimen.home_video_height));
		productListView.setGridLayout(COLUMN_NUM, ROW_NUM);
	}

	/**
	 * First call after view creation builds the grid and adapter from hrrs, focuses it and posts
	 * DismissLoadingTask. The post runs it on the UI thread after the current work, once the grid
	 * has been laid out. Later calls only focus the first cell of the first page and close the
	 * loading dialog.
	 */
	public void initHomeTemplatevalue() {
		if (!isViewlistLoadImageAnim) {
			productListView.initGridView();
			HomeAdapter1 adapterHome = new HomeAdapter1(getActivity(), this,
					hrrs, productListView, !isViewlistLoadImageAnim);
			isViewlistLoadImageAnim = true;
			productListView.setAdapter(adapterHome);
			// Starts the grid on its first page.
			productListView.setPageCount(0);
			productListView.requestFocus();
			productListView.post(new DismissLoadingTask(this));
		} else {
			if (productListView != null && productListView.gridPageView != null) {
				ViewGroup viewGroup = (ViewGroup) productListView.gridPageView
						.getChildAt(0);
				if (viewGroup != null) {
					View view = viewGroup.getChildAt(0);
					if (view != null)
						view.requestFocus();
				}
			}
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.cancel();
		}

	}

	/**
	 * Static forwarder to the private method, giving outside code access to it.
	 */
	public static void updateTipLoopView(HomeTemplateFragment1 homeFragment) {
		homeFragment.updateTipLoopView();
	}

	private void updateTipLoopView() {
		tipLoopView.setFocusable(false);
		// Sets one indicator per page from pageCount, which must be set before this runs.
		tipLoopView.setTipCount(pageCount);
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean flag = false;
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
		} else if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
			if (v.getId() == R.id.home3) {
				if (hrrs != null && hrrs.size() > 0)
					handler.sendEmptyMessage(102);
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		MobclickAgent.onEvent(getActivity(),
				"um_home_content_click");
		int tag = Integer.valueOf(v.getTag().toString());
		HomeRecommentResponse homeTvInfo = null;
		if (videos != null)
			homeTvInfo = videos.get(tag);
		if (!DataUtils.networkflag)
			AlertUtils.toastInfo(getActivity(), "网络连接已经断开");
		else if (homeTvInfo == null)
			AlertUtils
					.toastInfo(getActivity(), "无数据展示，请确定网络是否畅通！");
		else {
			if (tag == 0) {
				String clicks = homeTvInfo.CLICKS;
				// Raises the string count in place, for example "41" becomes "42"; an empty or
				// null count is left unchanged.
				if (!TextUtils.isEmpty(clicks))
					homeTvInfo.CLICKS = String.valueOf(Integer
							.parseInt(clicks) + 1);
				if (home_videoview != null) {
					// The current playback position and the new count travel to the player through
					// video. Playback is stopped before the player screen starts.
					video.VIDEOPOSITION = home_videoview.getCurrentPosition();
					video.CLICKS = homeTvInfo.CLICKS;
					home_videoview.stopPlayback();
					Intent intent = new Intent(getActivity(),
							VideoPlayUiActivity.class);
					intent.putExtra("videoUrl", videoUrl);
					intent.putExtra("video", video);
					startActivity(intent);
				}
			} else {
				String clicks = homeTvInfo.CLICKS;
				if (!TextUtils.isEmpty(clicks))
					homeTvInfo.CLICKS = String.valueOf(Integer
							.parseInt(clicks) + 1);
				Intent intent;
				// TYPE "2" opens the video detail screen with the item ID; any other type opens
				// the ad detail screen.
				if ("2".equals(homeTvInfo.TYPE)) {
					intent = new Intent(getActivity(),
							VideoPlaydetailActivity.class);
					intent.putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO",
							homeTvInfo.ID);
				} else {
					intent = new Intent(getActivity(), AdDetailsActivity.class);
					intent.putExtra("INTENT_KEY_TO_ADDETAILACTIVITY_ID",
							homeTvInfo.ID);
				}
				startActivity(intent);
			}
			// Tells onResume to redraw counts when the user comes back from the opened screen.
			isAddClickNums = true;
			addClicks(homeTvInfo.TYPE, homeTvInfo.ID);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs once per reported click: the grid branch updates one cell, the other branch
		// rewrites all four small tile counts from videos.
		if (isAddClickNums) {
			if (isHomeListClick) {
				isHomeListClick = false;
				// Converts the absolute index to one on the current page, treating page indexes as
				// starting at 1. For example clickPosition 7 on page 2 with 5 items per page gives
				// 7 - 1 * 5 = 2.
				int positon = clickPosition
						- (productListView.gridPageView.gridGetCurPageIndex() - 1)
						* productListView.gridPageView.gridGetMaxPageCount();
				TextView clicks = null;
				List<View> viewList = productListView.gridPageView
						.gridGetCurPageViews();
				// The bounds checks skip the update when the clicked cell is not on the page now
				// shown.
				if (viewList != null && positon >= 0
						&& positon < viewList.size()) {
					View view = viewList.get(positon);
					clicks = (TextView) view
							.findViewById(R.id.home_list_item_clicks);
					if (clicks != null && clickPosition >= 0
							&& clickPosition < hrrs.size()) {
						HomeRecommentResponse product = hrrs
								.get(clickPosition);
						clicks.setText(product.CLICKS);
					}

				}
			} else {
				home_view_bg.setVisibility(View.VISIBLE);
				// Each lookup is guarded by size, so a short list skips the missing tiles.
				HomeRecommentResponse homeTvInfo = videos.size() > 1 ? videos.get(1) : null;
				if (homeTvInfo != null)
					tv_video_list_click1.setText(homeTvInfo.CLICKS);
				// home2 shows item 3 and home3 shows item 2, as in initVideoValue
				homeTvInfo = videos.size() > 3 ? videos.get(3) : null;
				if (homeTvInfo != null)
					tv_video_list_click2.setText(homeTvInfo.CLICKS);
				homeTvInfo = videos.size() > 2 ? videos.get(2) : null;
				if (homeTvInfo != null)
					tv_video_list_click3.setText(homeTvInfo.CLICKS);
				homeTvInfo = videos.size() > 4 ? videos.get(4) : null;
				if (homeTvInfo != null)
					tv_video_list_click4.setText(homeTvInfo.CLICKS);
			}
			isAddClickNums = false;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// The large tile hides its overlay while focused; the small tiles slide their caption bars
		// in on focus gain and out on focus loss.
		if (home_video_bg == null)
			return;
		switch (v.getId()) {
		case R.id.home_video:
			if (hasFocus)
				home_video_bg.setVisibility(View.INVISIBLE);
			else
				home_video_bg.setVisibility(View.VISIBLE);
			break;
		case R.id.home1:
			if (hasFocus)
				animationUtils.getBottomTransAnim(linear_video_list1, true);
			else
				animationUtils.getBottomTransAnim(linear_video_list1, false);
			break;
		case R.id.home2:
			if (hasFocus)
				animationUtils.getBottomTransAnim(linear_video_list2, true);
			else
				animationUtils.getBottomTransAnim(linear_video_list2, false);
			break;
		case R.id.home3:
			if (hasFocus)
				animationUtils.getBottomTransAnim(linear_video_list3, true);
			else
				animationUtils.getBottomTransAnim(linear_video_list3, false);
			break;
		case R.id.home4:
			if (hasFocus)
				animationUtils.getBottomTransAnim(linear_video_list4, true);
			else
				animationUtils.getBottomTransAnim(linear_video_list4, false);
			break;
		}
	}

	/**
	 * Reports a click by POSTing the item id and type to the click-count URL; the reply goes to
	 * EmptyHomeRequestListener. onStop does not cancel this request.
	 */
	private void addClicks(String type, String id) {
		RequestParam rp = new RequestParam();
		rp.setMethod(Method.POST);
		rp.setUrl(HttpUrl.URL_ADD_HOME_CLICK_NUM);
		Map<String, String> params = new HashMap<String, String>();
		params.put("id", id);
		params.put("type", type);
		rp.setParams(params);
		HttpRequest.getJSONByVolley(getActivity(), rp,
				new EmptyHomeRequestListener(
						this));

	}

	// 异步获取首页数据
	public static void loadHomeData(HomeTemplateFragment1 homeFragment) {
		homeFragment.loadHomeData();
	}

	private void loadHomeData() {
		// A null videos means no home data yet, so a loading dialog is shown and the home list is
		// requested with system=1.
		if (videos == null) {
			loadingDialog = DialogUtils.showLoading(getActivity());
			RequestParam rp = new RequestParam();
			rp.setMethod(Method.POST);
			rp.setUrl(HttpUrl.URL_HOME_VIDEO);
			Map<String, String> params = new HashMap<String, String>();
			params.put("system", "1");
			rp.setParams(params);
			HttpRequest.getJSONByVolley(getActivity(), rp,
					new HomeVideoListRequestListener(
							this));
		} else {
			// The tip count is updated only while the grid has not yet been built for this view.
			if (!isViewlistLoadImageAnim)
				updateTipLoopView();
			LogCat.e("curViewPosition:" + curViewPosition + "===curScreen:"
					+ curScreen);
			// Restores the screen saved by onDestroyView, then clears it so the restore happens
			// once. The loading dialog is shown again only when an earlier one exists and is
			// closed.
			if (curViewPosition != -1) {
				if (loadingDialog != null && !loadingDialog.isShowing())
					loadingDialog = DialogUtils.showLoading(getActivity());
				if (curViewPosition == 0) {
					scrollLayout.setToScreen(curViewPosition);
				} else
					scrollLayout.setToScreen(curViewPosition);
				curViewPosition = -1;
			} else if (curScreen == 0) {
				scrollLayout.setChildViewFocusable(0, true);
				home_view_bg.setVisibility(View.VISIBLE);
				showVideo();
			}
		}
	}

	public static void setReady(HomeTemplateFragment1 templateFragment1,
			boolean ready) {
		templateFragment1.ready = ready;
	}

	public static boolean isReady(HomeTemplateFragment1 templateFragment1) {
		return templateFragment1.ready;
	}

	public static void loadVideos(HomeTemplateFragment1 homeFragment, String id) {
		homeFragment.loadVideos(id);
	}

	/**
	 * A null id means there is no list to fetch, so it only closes the loading dialog; otherwise
	 * it GETs the list for that id, and the reply goes to VideoRequestListener.
	 */
	private void loadVideos(String id) {
		if (id == null) {
			if (loadingDialog != null && loadingDialog.isShowing())
				loadingDialog.cancel();
		} else {
			RequestParam rp = new RequestParam();
			rp.setMethod(Method.GET);
			rp.setUrl(HttpUrl.URL_GET_VEDIO_LIST);
			Map<String, String> params = new HashMap<String, String>();
			params.put("id", id);
			rp.setParams(params);
			HttpRequest.getJSONByVolley(getActivity(), rp,
					new VideoRequestListener(
							this));
		}
	}

	public static void loadVideoUrl(HomeTemplateFragment1 homeFragment,
			String videoId) {
		homeFragment.loadVideoUrl(videoId);
	}

	/**
	 * Asks for the play address of a video under the parameter vu; the reply goes to
	 * VideoUrlRequestListener.
	 */
	private void loadVideoUrl(String videoId) {
		RequestParam rp = new RequestParam();
		rp.setMethod(Method.POST);
		rp.setUrl(HttpUrl.URL_GET_VIDEO_URL);
		Map<String, String> params = new HashMap<String, String>();
		params.put("vu", videoId);
		rp.setParams(params);
		HttpRequest.getJSONByVolley(getActivity(), rp,
				new VideoUrlRequestListener(
						this));
	}

	public static void showVideo(HomeTemplateFragment1 templateFragment1) {
		templateFragment1.showVideo();
	}

	/**
	 * Closes the loading dialog and shows the player, loading videoUrl when it is set. Prepared
	 * and completion listeners are attached again on every call.
	 */
	private void showVideo() {
		home_view_bg.setVisibility(View.VISIBLE);
		if (loadingDialog != null && loadingDialog.isShowing())
			loadingDialog.cancel();
		home_videoview.setVisibility(View.VISIBLE);
		if (videoUrl != null)
			home_videoview.setVideoPath(videoUrl);
		home_videoview.setOnPreparedListener(new VideoPreparedListener(this));
		home_videoview
				.setOnCompletionListener(new VideoCompletionListener2(this
						));
	}

	public void stopVideo() {
		if (home_videoview != null) {
			// Clears isPlayerVideo before stopping, so the flag already reads false when playback
			// stops.
			isPlayerVideo = false;
			home_videoview.stopPlayback();
		}
	}

	/**
	 * Highlights the page indicator at index; does nothing before the view exists.
	 */
	public void changeTipLoopView(int index) {
		if (tipLoopView != null)
			tipLoopView.setTipStatusChangeByIndex(index);
	}

	private void logMemory(String str) {
		final ActivityManager activityManager = (ActivityManager) getActivity()
				.getSystemService(Context.ACTIVITY_SERVICE);
		MemoryInfo memoryInfo = new MemoryInfo();
		activityManager.getMemoryInfo(memoryInfo);
		Log.e("log", str);
		// The shift by 10 turns bytes into kilobytes, for example 2,097,152 bytes prints as 2048k;
		// threshold is printed in bytes, unconverted.
		Log.e("log", "系统剩余内存:" + (memoryInfo.availMem >> 10) + "k");
		Log.e("log", "系统是否处于低内存运行：" + memoryInfo.lowMemory);
		Log.e("log", "当系统剩余内存低于" + memoryInfo.threshold + "时就看成低内存运行");
	}

	@Override
	public void onStart() {
		super.onStart();
		logMemory("onStart");
	}

	@Override
	public void onStop() {
		super.onStop();
		// Cancels pending home, list and video address requests by URL so their replies do not
		// arrive while the fragment is stopped.
		HttpRequest
				.stopHttpRequestByUrl(getActivity(),
						HttpUrl.URL_HOME_VIDEO);
		HttpRequest.stopHttpRequestByUrl(getActivity(),
				HttpUrl.URL_GET_VEDIO_LIST);
		HttpRequest.stopHttpRequestByUrl(getActivity(),
				HttpUrl.URL_GET_VIDEO_URL);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Resetting both flags makes the next view rebuild its grid adapter and redo the
		// first-fill image load. Copying curScreen makes the next loadHomeData return to the same
		// screen.
		isViewlistLoadImageAnim = false;
		isVideoLoadImageAnim = false;
		curViewPosition = curScreen;
	}

}
