/*
 * Shows a video's detail fragment and, on request, swaps in a full-screen player fragment. init
 * takes the video either as a serialized extra or as an id string, which loadVideoById fetches
 * over HTTP with VideoListListener handling the reply; with neither, it alerts and finishes.
 * fragmentManager is set when the detail fragment is added and is reused by toPlayVideo.
 * getLoadingDialog lets outside code reach the dialog that loadVideoById opens.
 */
package com.cyvovo.tv.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.cyvovo.tv.R;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.fragment.VideoDetailFragment;
import com.cyvovo.tv.ui.fragment.VideoFullPlayFragment;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;

import java.util.HashMap;
import java.util.Map;

import unnamed.VideoListListener;

public class VideoPlayActivity extends BaseActivity {

	private AlertDialog loadingDialog;
	
	public FragmentManager fragmentManager;

	@Override
	public void onCreateChild(Bundle savedInstanceState) {
		super.onCreateChild(savedInstanceState);
		setContentView(R.layout.activity_video_play);

	}
	
	@Override
	protected void initView() {
		ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
		if (vg != null) {
			Drawable draw = new BitmapDrawable(DataUtils.readBitMap(getApplicationContext(), R.drawable.mb_bg));
			vg.getChildAt(0).setBackgroundDrawable(draw);
		}
	}

	@Override
	protected void init() {
		Intent intent = getIntent();
		
		VideoListResponse video = (VideoListResponse)intent.getSerializableExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY");
		String videoId = intent.getStringExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO");
		
		// A serialized video wins when both extras are present; the id is used only when no video
		// object came with the intent.
		if(video != null){
			VideoDetailFragment videoDetail = new VideoDetailFragment();
			videoDetail.setVideoListResponse(video);
			fragmentManager = getSupportFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.fragment_container, videoDetail);
			transaction.commit();
		}else if(video == null && !TextUtils.isEmpty(videoId)){
			loadVideoById(videoId);
		}else{
			AlertUtils.alert(this, "视频信息获取视频，请重试！");
			finish();
		}
	}
	
	
	@Override
	protected void bindEvent() {

	}

	/**
	 * 播放视频
	 * 
	 */
	public void toPlayVideo(String videoUrl,VideoListResponse video,String shortUrl) {
		// fragmentManager is assigned only in the first branch of init, so this call needs the
		// detail fragment to have been added that way.
		VideoFullPlayFragment videoFullPlayFragment = new VideoFullPlayFragment();
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment_container, videoFullPlayFragment);
		// The URL, video and short URL are handed over before commit, which runs later, so the
		// fragment has them by the time it is attached.
		videoFullPlayFragment.setVideoUrl(videoUrl,video,shortUrl);
		// Recording the replace on the back stack lets back pop the player and restore the detail
		// fragment underneath.
		transaction.addToBackStack("video_full");
		transaction.commit();
	}

	
	private void loadVideoById(String videoId) {

		// The dialog is kept in a field so the response listener can reach it through
		// getLoadingDialog.
		loadingDialog = DialogUtils.showLoading(this);

		RequestParam param = new RequestParam();
		param.setMethod(0);
		param.setUrl(HttpUrl.URL_GET_VEDIO_LIST);

		Map<String, String> params = new HashMap<String, String>();
		params.put("id", videoId);
		param.setParams(params);

		// The reply goes to VideoListListener, which is given this activity rather than a callback
		// interface.
		HttpRequest.getJSONByVolley(this, param, new VideoListListener(this));
	}
	
	/**
	 * Static accessor so code outside the class, such as the response listener that is handed this
	 * activity, can read the private dialog field.
	 */
	public static AlertDialog getLoadingDialog(VideoPlayActivity videoPlayActivity) {
		return videoPlayActivity.loadingDialog ;
	}

	
	
}
