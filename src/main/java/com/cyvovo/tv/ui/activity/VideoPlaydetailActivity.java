/*
 * Video detail screen: it resolves a video from the intent, either as a serialized object or as an
 * id fetched by loadVideoById. initValue then fills the text fields, checks the favourite flag in
 * the local database, and sends requests for the playable URL and for the recommended product
 * group. Replies go to listener classes that are given this activity, and the static helpers
 * initProductList and startPlayback give code outside the class access to private methods.
 * Playback starts in playVideo once videoUrl is known, is halted in onStop and restarted in
 * onResume, and onDestroy stops requests for the three URLs and releases the views.
 */
package com.cyvovo.tv.ui.activity;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.adapter.ProductItemAdapter;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.VideoView;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.ShortUrlTask;
import unnamed.FavoriteClickListener;
import unnamed.DetailPlayerCompletionListener;
import unnamed.DetailPlayerPreparedListener;
import unnamed.PlayVideoClickListener;
import unnamed.RecommendItemClickListener2;
import unnamed.RecommendLoadListener;
import unnamed.SaveVideoRecordTask;
import unnamed.VideoDetailRequestListener;
import unnamed.VideoProductPageListener;
import unnamed.VideoUrlLoadListener;
import unnamed.VideoDetailHandler;

/**
 * 视频详情
 */
public class VideoPlaydetailActivity extends BaseActivity {
	/** 加载中 */
	public AlertDialog loadingDialog;
	/** view group */
	protected ViewGroup vg;
	/** 视频地址 */
	public String videoUrl;
	/** 视频短地址 */
	public String shortUrl;
	/** 视频对象 */
	public VideoListResponse video;
	/** 视频名称 */
	protected TextView tvName;
	/** 分类 */
	protected TextView tvType;
	/** 描述 */
	protected TextView tvDis;
	/** 视频控件 */
	public VideoView ivVideo;
	/** 二维码 */
	public ImageView ivZxing;
	/** 播放控制 */
	protected Button btnPlay;
	/** 视频加载 */
	public ProgressBar pb;
	/** 收藏 */
	public RadioButton btnFavorite;
	/** 收藏文字 */
	public TextView tvFavorite;
	/** 推荐 */
	public ProductListView productListView;
	/** 商品集合 */
	public ArrayList<ProductItem> recomments;
	/** 商品数据 */
	public ProductItemAdapter adapter;
	/** handler */
	public Handler handler = new VideoDetailHandler(this);
	/** 进度条 */
	public ProgressBar progressBar;

	@Override
	public void onCreateChild(Bundle savedInstanceState) {
		super.onCreateChild(savedInstanceState);
		setContentView(R.layout.activity_videodetail);
		LogCat.e("VideoPlaydetailActivity");
	}

	@Override
	public void onResume() {
		super.onResume();
		btnPlay.requestFocus();
		// videoUrl is never assigned in this class; once outside code has set it, every resume
		// restarts playback from scratch, pairing with onStop, which stops and hides the view.
		if (videoUrl != null) {
			playVideo();
		}
	}

	/**
	 * 初始化控件
	 */
	@Override
	protected void initView() {
		ivVideo = (VideoView) findViewById(R.id.video);
		ivZxing = (ImageView) findViewById(R.id.zxing);
		tvName = (TextView) findViewById(R.id.tv_name);
		tvType = (TextView) findViewById(R.id.tv_type);
		tvDis = (TextView) findViewById(R.id.tv_discription);
		btnPlay = (Button) findViewById(R.id.btn_play);
		btnFavorite = (RadioButton) findViewById(R.id.btn_favorite);
		pb = (ProgressBar) findViewById(R.id.progressbar);
		productListView = (ProductListView) findViewById(R.id.lv_product);
		tvFavorite = (TextView) findViewById(R.id.tv_favorite);
		progressBar = (ProgressBar) findViewById(R.id.progressbar1);
	}

	/**
	 * 事件绑定
	 */
	@Override
	protected void bindEvent() {
		// 设置上一页下一页
		productListView.setOnPageChangedListener(new VideoProductPageListener(this));
		// 设置推荐商品点击
		productListView.setOnGridItemClickedListener(new RecommendItemClickListener2(this));
		// 收藏点击
		btnFavorite.setOnClickListener(new FavoriteClickListener(this));
		// 播放点击
		btnPlay.setOnClickListener(new PlayVideoClickListener(this));
	}

	/**
	 * 初始化数据
	 */
	@Override
	protected void init() {
		vg = (ViewGroup) findViewById(android.R.id.content);
		if (vg != null) {
			Drawable draw = new BitmapDrawable(DataUtils.readBitMap(getApplicationContext(), R.drawable.mb_bg));
			vg.getChildAt(0).setBackgroundDrawable(draw);
		}
		// 获取视频地址
		Intent intent = getIntent();
		video = (VideoListResponse) intent.getSerializableExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY");
		String videoId = intent.getStringExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO");
		// A serialized video takes precedence; the id is fetched only when no object came with the
		// intent, and with neither the screen alerts and closes.
		if (video != null) {
			initValue();
		} else if (video == null && !TextUtils.isEmpty(videoId)) {
			loadVideoById(videoId);
		} else {
			AlertUtils.alert(this, "视频信息获取视频，请重试！");
			finish();
		}
	}

	public void initValue() {
		startInitTask();
		tvName.setText(video.NAME);
		tvType.setText(video.videoType);
		tvDis.setText(video.DESCRIPTION);
		// 加载视频
		loadVideoUrl(video.VIDEO);
		// 加载推荐
		loadGroupInfo(video.FEATURED_FIRST);
		// The database helper is opened and closed around a single lookup; onRestart repeats the
		// same check.
		DBManager dbm = new DBManager(this);
		boolean isFav = dbm.queryVideoFavoriteById(video.ID);
		dbm.closeDB();
		// The checked state and the label are kept in step: checked shows the cancel-favourite
		// text, unchecked shows the plain favourite text.
		if (isFav) {
			btnFavorite.setChecked(true);
			tvFavorite.setText("取消收藏");
		} else {
			tvFavorite.setText("收藏");
			btnFavorite.setChecked(false);
		}
		// The play button is made unclickable here; no code in this class makes it clickable
		// again.
		btnPlay.setClickable(false);
		// bindEvent runs here, after the data is set; setOnClickListener replaces rather than
		// adds, so a repeated call still leaves one click listener on each button.
		bindEvent();
		if (!TextUtils.isEmpty(video.QRC_URL)) {
			loadQrCode(video.QRC_URL);
		}
	}

	private void loadGroupInfo(String module) {
		RequestParam param = new RequestParam();
		param.setMethod(1);
		param.setUrl(HttpUrl.URL_GET_GROUP_INFO_BY_ID);

		Map<String, String> params = new HashMap<String, String>();
		params.put("keyId", module);
		// keyId is the video's FEATURED_FIRST value and type is sent as the string "1"; the reply
		// goes to RecommendLoadListener.
		params.put("type", 1 + "");
		param.setParams(params);

		HttpRequest.getJSONByVolley(this, param, new RecommendLoadListener(this));

	}

	/**
	 * Static wrapper so code outside the class can trigger the private grid setup once products
	 * are available.
	 */
	public static void initProductList(VideoPlaydetailActivity videoPlaydetailActivity) {
		videoPlaydetailActivity.setupProductGrid();
	}
	/**
	 * 初始化推荐商品
	 */
	private void setupProductGrid() {
		// 初始化GridView
		productListView.setGridLayout(4, 1);
		productListView.init();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Favourite state is re-read on return from another screen, where it may have been
		// changed; it is skipped while video has not been loaded yet.
		if (video == null) {
			return;
		}
		DBManager dbm = new DBManager(this);
		boolean isFav = dbm.queryVideoFavoriteById(video.ID);
		dbm.closeDB();
		if (isFav) {
			btnFavorite.setChecked(true);
			tvFavorite.setText("取消收藏");
		} else {
			tvFavorite.setText("收藏");
			btnFavorite.setChecked(false);
		}
	}

	/**
	 * 加载视频地址
	 * 
	 */
	private void loadVideoUrl(String vu) {

		// An existing dialog is shown again rather than replaced, so repeated URL loads reuse one
		// dialog instead of stacking new ones.
		if (loadingDialog == null) {
			loadingDialog = DialogUtils.showLoading(this);
		} else {
			loadingDialog.show();
		}

		RequestParam param = new RequestParam();
		param.setMethod(1);
		param.setUrl(HttpUrl.URL_GET_VIDEO_URL);
		Map<String, String> params = new HashMap<String, String>();
		params.put("vu", vu);
		param.setParams(params);

		HttpRequest.getJSONByVolley(this, param, new VideoUrlLoadListener(this));
	}

	/**
	 * Static wrapper through which outside code starts the private playVideo, for example once a
	 * URL has been stored in videoUrl.
	 */
	public static void startPlayback(VideoPlaydetailActivity videoPlaydetailActivity) {
		videoPlaydetailActivity.playVideo();
	}

	/**
	 * 播放视频
	 * 
	 */
	private void playVideo() {

		progressBar.setVisibility(View.VISIBLE);

		// VIDEOPOSITION is overwritten with -1 on every start; nothing in this class reads it
		// back.
		video.VIDEOPOSITION = -1;
		ivVideo.setVisibility(View.VISIBLE);
		ivVideo.setVideoPath(videoUrl);

		// The listeners are attached after setVideoPath and are given this activity, so handling
		// for preparation and completion lives outside this class.
		ivVideo.setOnPreparedListener(new DetailPlayerPreparedListener(this));
		ivVideo.setOnCompletionListener(new DetailPlayerCompletionListener(this));
	}

	private void loadQrCode(String qrUrl) {
		new ShortUrlTask(this).execute();
	}

	/**
	 * 执行初始化任务
	 */
	private void startInitTask() {
		// run() is a direct call, so whatever it does begins on the calling thread before
		// initValue fills the text fields.
		new SaveVideoRecordTask(this).run();
	}

	/**
	 * 根据视频ID加载视频
	 * 
	 * @param videoId
	 */
	private void loadVideoById(String videoId) {

		// Unlike loadVideoUrl, this always creates a new dialog and stores it in loadingDialog.
		loadingDialog = DialogUtils.showLoading(this);

		RequestParam param = new RequestParam();
		param.setMethod(0);
		param.setUrl(HttpUrl.URL_GET_VEDIO_LIST);

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", videoId);
		param.setParams(params);

		HttpRequest.getJSONByVolley(this, param, new VideoDetailRequestListener(this));
	}

	@SuppressWarnings("deprecation")
	private void logMemory(String tag) {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memInfo);
		Log.e("log", tag);
		// availMem >> 10 turns bytes into kilobytes: 5,242,880 bytes print as 5120k.
		Log.e("log", "系统剩余内存:" + (memInfo.availMem >> 10) + "k");
		Log.e("log", "系统是否处于低内存运行：" + memInfo.lowMemory);
		Log.e("log", "当系统剩余内存低于" + memInfo.threshold + "时就看成低内存运行");
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Stopping here halts playback whenever the screen leaves view, not just on destroy;
		// onResume starts it again if videoUrl is set.
		if (ivVideo != null) {
			ivVideo.setVisibility(View.INVISIBLE);
			ivVideo.stopPlayback();
		}
		LogCat.e("视频详情页面onStop");
	}

	@Override
	public void onStart() {
		super.onStart();
		logMemory("onStart");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				// Back stops ImageLoader's running display tasks before finishing, and the event
				// is consumed, so the superclass never sees it.
				ImageLoader.getInstance().stop();
				this.finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Requests are stopped for each of the three endpoints this class sends requests to.
		HttpRequest.stopHttpRequestByUrl(this, HttpUrl.URL_GET_VEDIO_LIST);
		HttpRequest.stopHttpRequestByUrl(this, HttpUrl.URL_GET_VIDEO_URL);
		HttpRequest.stopHttpRequestByUrl(this, HttpUrl.URL_GET_GROUP_INFO_BY_ID);
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
		if (productListView != null) {
			productListView.destroyDrawingCache();
			productListView.removeAllViews();
			productListView = null;
		}
		if (adapter != null) {
			adapter = null;
		}
		if (ivVideo != null) {
			ivVideo.stopPlayback();
			ivVideo = null;
		}
		if (vg != null) {
			vg.removeAllViews();
			vg.buildDrawingCache(false);
			DataUtils.setBackgroudBitmap(this, vg, null);
			vg = null;
		}
		// Replacing the content with an empty view detaches the old layout; the two gc calls are
		// only requests to the runtime.
		setContentView(new View(getApplication()));
		System.gc();
		System.gc();
	}
}
