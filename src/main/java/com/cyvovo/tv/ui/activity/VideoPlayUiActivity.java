/*
 * Full-screen player activity: init reads the stream URL, short code and serialized video from the
 * intent and starts the VideoPlayer widget. The widget reports completion to a
 * VideoCompletionListener that is bound to this activity. onStart logs system memory, and
 * onDestroy stops the player and drops the view tree.
 */
package com.cyvovo.tv.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.widget.VideoPlayer;
import com.cyvovo.tv.utils.AlertUtils;

import unnamed.VideoCompletionListener;

/**
 * 视频播放
 */
public class VideoPlayUiActivity extends BaseActivity {

	/** 视频地址 */
	protected String videoUrl;

	/** 视频短码 */
	protected String shortUrl;

	/** 视频对象 */
	protected VideoListResponse video;

	/** 控件 */
	public VideoPlayer videoPlayer;

	@Override
	public void onCreateChild(Bundle savedInstanceState) {
		super.onCreateChild(savedInstanceState);
		setContentView(R.layout.activity_video_play_ui);
	}

	@Override
	protected void initView() {
		videoPlayer = (VideoPlayer) findViewById(R.id.videoplayer);
	}

	@Override
	protected void bindEvent() {
		// videoPlayer is found in initView, so that lookup must already have run or this call
		// meets a null reference.
		videoPlayer.setOnVideoCompletionListener(new VideoCompletionListener(this));
	}

	@Override
	protected void init() {
		// 获取视频地址
		Intent intent = getIntent();
		if (intent != null) {
			videoUrl = intent.getStringExtra("videoUrl");
			shortUrl = intent.getStringExtra("shortUrl");
			video = (VideoListResponse)intent.getSerializableExtra("video");
			// With no URL, the user is alerted, but the activity stays open with nothing playing.
			if (TextUtils.isEmpty(videoUrl)) {
				AlertUtils.alert(this, "视频地址获取失败，请重试！");
			} else {
				// The video is handed over before play; it is null when the "video" extra was
				// absent.
				videoPlayer.setVideoMsg(video);
				videoPlayer.play(videoUrl,shortUrl);
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void logMemory(String tag) {
		ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(memInfo);
		Log.e("log", tag);
		// Shifting by 10 divides bytes by 1024, so 5,242,880 available bytes print as 5120k;
		// threshold is printed unshifted, in bytes.
		Log.e("log", "系统剩余内存:" + (memInfo.availMem >> 10) + "k");
		Log.e("log", "系统是否处于低内存运行：" + memInfo.lowMemory);
		Log.e("log", "当系统剩余内存低于" + memInfo.threshold + "时就看成低内存运行");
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
				// A repeated back press while already finishing is swallowed; otherwise finish is
				// called and the event still passes on to the superclass.
				if (isFinishing()) {
					return true;
				}
				this.finish();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (videoPlayer != null) {
			videoPlayer.stopVideo();
			videoPlayer = null;
		}
		// An empty view detaches the old layout; the gc calls are only requests to the runtime.
		setContentView(new View(getApplication()));
		System.gc();
		System.gc();
	}

}
