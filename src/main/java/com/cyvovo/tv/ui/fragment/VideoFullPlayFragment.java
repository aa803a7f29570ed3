/*
 * Plays one video full screen in a VideoPlayer widget. setVideoUrl must be called before
 * onActivityCreated, because playback starts there with the stored address, video record and short
 * address. An empty address only shows an alert, and playback is stopped in onStop.
 */
package com.cyvovo.tv.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovo.tv.R;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.widget.VideoPlayer;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.LogCat;

import unnamed.FullPlayCompletionListener;

public class VideoFullPlayFragment extends BaseFragment {
	private VideoPlayer videoPlayer;
	private String videoUrl;
	/**
	 * Package-private, unlike the other fields; it is handed to play alongside the full address.
	 */
	String shortUrl;
	private VideoListResponse videoInfo;

	public VideoFullPlayFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_full_play_fragment,
				container, false);
		videoPlayer = (VideoPlayer) view.findViewById(R.id.video_full_play);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// With a null or empty address the player is not given the record and gets no completion
		// listener.
		if (TextUtils.isEmpty(videoUrl)) {
			AlertUtils.alert(getActivity(), "视频地址获取失败，请重试！");
			return;
		}
		videoPlayer.setVideoMsg(videoInfo);
		videoPlayer.play(videoUrl, shortUrl);
		videoPlayer
				.setOnVideoCompletionListener(new FullPlayCompletionListener(
						this));
	}

	public void setVideoUrl(String videoUrl, VideoListResponse videoInfo,
			String shortUrl) {
		this.videoUrl = videoUrl;
		this.videoInfo = videoInfo;
		this.shortUrl = shortUrl;
		// Stores all three values at once; nothing is played until onActivityCreated.
		LogCat.e("setVideoUrl  shortUrl: " + shortUrl);
	}

	@Override
	public void onStop() {
		super.onStop();
		// Called on every stop, including when playback never began because the address was empty.
		videoPlayer.stopVideo();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		View v = getView();
		if (v != null) {

		}
	}
}
