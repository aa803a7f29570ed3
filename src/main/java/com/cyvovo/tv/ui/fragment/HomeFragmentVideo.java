/*
 * Shows a home-page panel with an embedded video player and four recommendation tiles, and plays a
 * preview video in the panel. show() calls loadIndexData. If homeRecomments is still null, it
 * opens a loading dialog and requests the index list through HomeVideoLoadListener. Otherwise it
 * reuses the data: it plays the cached videoPath, or it chains loadVideos, then
 * HomeVideoDetailListener, then loadVideoUrl, then HomeVideoUrlListener, then playVideo. The
 * public static "...Of" wrappers expose these private steps to the listener classes. Clicking a
 * tile raises its click count locally, opens a detail screen and reports the click, and onResume
 * then redraws the counts; onStop cancels pending requests by URL.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.R;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.interfaces.ChangeUiInterfaces;
import com.cyvovo.tv.listener.OnLoadImageListener;
import com.cyvovo.tv.ui.activity.AdDetailsActivity;
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.activity.VideoPlaydetailActivity;
import com.cyvovo.tv.ui.widget.VideoView;
import com.cyvovo.tv.utils.AnimatorUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.view.animation.ScaleAnimEffect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.HomeVideoHandler;
import unnamed.HomeVideoKeyListener;
import unnamed.HomeVideoLoadListener;
import unnamed.HomeVideoDetailListener;
import unnamed.HomeVideoUrlListener;
import unnamed.HomeVideoPreparedListener;
import unnamed.HomeVideoCompletionListener;
import unnamed.HomeVideoRequestListener;

public class HomeFragmentVideo extends BaseFragment implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener {

    /**
     * Message codes posted to the HomeVideoHandler in handler: the first when cached data is
     * reused, the second before onKey switches to page 1.
     */
    private static final int DISMISS_VIDEO_LOADING = 1;
    private static final int HANDLER_CHANGE_RIGHT = 2;

    /**
     * These stay null until loadImages runs, and that method rebuilds all three on every call.
     */
    private ImageLoader imageLoader;
    private ImageSize imageSize;
    private DisplayImageOptions displayImageOptions;

    protected ScaleAnimEffect animEffect = new ScaleAnimEffect();
    private AnimatorUtils animatorUtils;

    public VideoListResponse video;
    /**
     * Makes onActivityCreated give home_video the initial focus only the first time, so a
     * recreated view does not take focus again.
     */
    public boolean isfirsthome = true;
    /**
     * Stays null until a playable URL is known; once set, loadIndexData replays it directly
     * without fetching the video details and URL again.
     */
    public String videoPath = null;
    public boolean isplayVideo;
    /**
     * Set by onClick just before it opens a detail screen, so that the next onResume copies the
     * incremented CLICKS values into the tile labels once and then clears it.
     */
    public boolean isAddClickNums;

    private AlertDialog loadingDialog;

    protected RelativeLayout home_video;
    protected RelativeLayout home_video_bg;
    public RelativeLayout home_video_r;
    public VideoView home_videoview;
    protected RelativeLayout home1;
    protected RelativeLayout home2;
    protected RelativeLayout home3;
    protected RelativeLayout home4;

    protected ImageView iv_video_list1;
    protected ImageView iv_video_list2;
    protected ImageView iv_video_list3;
    protected ImageView iv_video_list4;

    protected LinearLayout linear_video_list1;
    protected LinearLayout linear_video_list2;
    protected LinearLayout linear_video_list3;
    protected LinearLayout linear_video_list4;

    protected TextView tv_video_list_name1;
    protected TextView tv_video_list_name2;
    protected TextView tv_video_list_name3;
    protected TextView tv_video_list_name4;

    protected TextView tv_video_list_click1;
    protected TextView tv_video_list_click2;
    protected TextView tv_video_list_click3;
    protected TextView tv_video_list_click4;

    /**
     * Null until the index list has loaded, and loadIndexData uses that null to decide whether to
     * fetch. Entry 0 is the video item whose ID feeds loadVideos; entries 1 to 4 fill tiles 1 to
     * 4, so the list needs at least five entries or get throws.
     */
    public ArrayList<HomeRecommentResponse> homeRecomments;

    // Used by the request listeners to close the loading dialog.
    public static AlertDialog getLoadingDialog(HomeFragmentVideo video) {
        return video.loadingDialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_video, container, false);
        initViews(view);
        return view;
    }

    /**
     * Binds every child view and wires its listeners; the cast of getActivity() means the host
     * activity must be a MainActivity, or this throws ClassCastException.
     */
    private void initViews(View view) {
        home_videoview = (VideoView) view.findViewById(R.id.home_videoview);
        home_video = (RelativeLayout) view.findViewById(R.id.home_video);
        home_video_bg = (RelativeLayout) view.findViewById(R.id.home_video_bg);
        home_video_r = (RelativeLayout) view.findViewById(R.id.home_video_r);
        home1 = (RelativeLayout) view.findViewById(R.id.home1);
        home2 = (RelativeLayout) view.findViewById(R.id.home2);
        home3 = (RelativeLayout) view.findViewById(R.id.home3);
        home4 = (RelativeLayout) view.findViewById(R.id.home4);
        iv_video_list1 = (ImageView) view.findViewById(R.id.iv_video_list1);
        iv_video_list2 = (ImageView) view.findViewById(R.id.iv_video_list2);
        iv_video_list3 = (ImageView) view.findViewById(R.id.iv_video_list3);
        iv_video_list4 = (ImageView) view.findViewById(R.id.iv_video_list4);
        linear_video_list1 = (LinearLayout) view.findViewById(R.id.linear_video_list1);
        linear_video_list2 = (LinearLayout) view.findViewById(R.id.linear_video_list2);
        linear_video_list3 = (LinearLayout) view.findViewById(R.id.linear_video_list3);
        linear_video_list4 = (LinearLayout) view.findViewById(R.id.linear_video_list4);
        tv_video_list_name1 = (TextView) view.findViewById(R.id.tv_video_list_name1);
        tv_video_list_name2 = (TextView) view.findViewById(R.id.tv_video_list_name2);
        tv_video_list_name3 = (TextView) view.findViewById(R.id.tv_video_list_name3);
        tv_video_list_name4 = (TextView) view.findViewById(R.id.tv_video_list_name4);
        tv_video_list_click1 = (TextView) view.findViewById(R.id.tv_video_list_click1);
        tv_video_list_click2 = (TextView) view.findViewById(R.id.tv_video_list_click2);
        tv_video_list_click3 = (TextView) view.findViewById(R.id.tv_video_list_click3);
        tv_video_list_click4 = (TextView) view.findViewById(R.id.tv_video_list_click4);

        // Only home3 uses this fragment's own onKey, which handles D-pad right to move to the next
        // page; home_video, home2 and home4 share the external key listener below.
        home3.setOnKeyListener(this);
        home_video.setOnClickListener(HomeFragmentVideo.this);
        home1.setOnClickListener(HomeFragmentVideo.this);
        home2.setOnClickListener(HomeFragmentVideo.this);
        home3.setOnClickListener(HomeFragmentVideo.this);
        home4.setOnClickListener(HomeFragmentVideo.this);
        home_video.setOnFocusChangeListener(HomeFragmentVideo.this);
        home1.setOnFocusChangeListener(HomeFragmentVideo.this);
        home2.setOnFocusChangeListener(HomeFragmentVideo.this);
        home3.setOnFocusChangeListener(HomeFragmentVideo.this);
        home4.setOnFocusChangeListener(HomeFragmentVideo.this);
        // One HomeVideoKeyListener instance, built with the activity's groupStatusView, serves all
        // three views.
        HomeVideoKeyListener keyListener = new HomeVideoKeyListener(this, 0,
                ((MainActivity) getActivity()).groupStatusView);
        home_video.setOnKeyListener(keyListener);
        home2.setOnKeyListener(keyListener);
        home4.setOnKeyListener(keyListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogCat.e("homeFragmentvideo onActivityCreated");
        // onFocusChange uses this for the tile animations, so a tile gaining focus before this
        // point would dereference null.
        animatorUtils = new AnimatorUtils();
        if (isfirsthome) {
            home_video.requestFocus();
            isfirsthome = false;
        }
    }

    /**
     * Public static entry point that lets listener classes trigger the private loadImages once
     * homeRecomments is filled.
     */
    public static void loadImagesOf(HomeFragmentVideo video) {
        video.loadImages();
    }

    /**
     * Fills the four tiles from entries 1 to 4: title, click count, and an image loaded
     * asynchronously into the tile through OnLoadImageListener. A null entry leaves its tile
     * untouched, but a list shorter than five throws IndexOutOfBoundsException.
     */
    private void loadImages() {
        imageLoader = ImageLoader.getInstance();
        // RGB_565 uses two bytes per pixel instead of four, and one gray placeholder covers
        // loading, failure and empty URI.
        displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisc(true)
                .bitmapConfig(Bitmap.Config.RGB_565).showImageOnLoading(R.drawable.pic_gray_default)
                .showImageOnFail(R.drawable.pic_gray_default).showImageForEmptyUri(R.drawable.pic_gray_default)
                .build();
        // Both the width and the height come from index_height, so images are requested at a
        // square target size.
        imageSize = new ImageSize(getActivity().getResources().getDimensionPixelSize(R.dimen.index_height),
                getActivity().getResources().getDimensionPixelSize(R.dimen.index_height));
        HomeRecommentResponse response = homeRecomments.get(1);
        if (response != null) {
            tv_video_list_name1.setText(response.TITLE);
            tv_video_list_click1.setText(response.CLICKS);
            imageLoader.loadImage(response.IMAGE_TV, imageSize, displayImageOptions, new OnLoadImageListener(
                    getActivity(), iv_video_list1, R.drawable.pic_gray, true));
        }
        response = homeRecomments.get(2);
        if (response != null) {
            tv_video_list_name2.setText(response.TITLE);
            tv_video_list_click2.setText(response.CLICKS);
            imageLoader.loadImage(response.IMAGE_TV, imageSize, displayImageOptions, new OnLoadImageListener(
                    getActivity(), iv_video_list2, R.drawable.pic_gray, true));
        }
        response = homeRecomments.get(3);
        if (response != null) {
            tv_video_list_name3.setText(response.TITLE);
            tv_video_list_click3.setText(response.CLICKS);
            imageLoader.loadImage(response.IMAGE_TV, imageSize, displayImageOptions, new OnLoadImageListener(
                    getActivity(), iv_video_list3, R.drawable.pic_gray, true));
        }
        response = homeRecomments.get(4);
        if (response != null) {
            tv_video_list_name4.setText(response.TITLE);
            tv_video_list_click4.setText(response.CLICKS);
            imageLoader.loadImage(response.IMAGE_TV, imageSize, displayImageOptions, new OnLoadImageListener(
                    getActivity(), iv_video_list4, R.drawable.pic_gray, true));
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once after returning from a detail screen. onClick has already raised CLICKS in the
        // shared entries (for example from "41" to "42"), so this only redraws the labels; the
        // image and title are left alone.
        if (isAddClickNums) {
            HomeRecommentResponse response = homeRecomments.get(1);
            if (response != null) {
                tv_video_list_click1.setText(response.CLICKS);
            }
            response = homeRecomments.get(2);
            if (response != null) {
                tv_video_list_click2.setText(response.CLICKS);
            }
            response = homeRecomments.get(3);
            if (response != null) {
                tv_video_list_click3.setText(response.CLICKS);
            }
            response = homeRecomments.get(4);
            if (response != null) {
                tv_video_list_click4.setText(response.CLICKS);
            }
            isAddClickNums = false;
        }
    }

    @Override
    public void show() {
        loadIndexData();
    }

    /**
     * 加载首页聚焦并请求视频信息
     */
    private void loadIndexData() {
        // First load: nothing cached yet, so fetch the index list and let HomeVideoLoadListener
        // fill the data and close the dialog.
        if (homeRecomments == null) {
            LogCat.e("加载首页聚焦");
            // Closes any dialog left from an earlier call before replacing the reference, so no
            // dialog remains on screen without a reference.
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            loadingDialog = DialogUtils.showLoading(getActivity());
            RequestParam param = new RequestParam();
            param.setMethod(1);
            param.setUrl("http://mobile.shop.example/api/query/getIndexList.json");
            Map<String, String> params = new HashMap<String, String>();
            params.put("system", "1");
            param.setParams(params);
            HttpRequest.getJSONByVolley(getActivity(), param, new HomeVideoLoadListener(HomeFragmentVideo.this));
        } else {
            // Data is cached, so the loading state is cleared through the handler and the video
            // area is shown right away.
            handler.sendEmptyMessage(DISMISS_VIDEO_LOADING);
            home_video_r.setVisibility(View.VISIBLE);
            if (videoPath != null) {
                LogCat.e("home video  复用  直接播放视频");
                playVideo();
            } else {
                // No URL yet: start the detail request with the video entry's ID, and the chain of
                // listeners ends in playVideo.
                loadVideos(homeRecomments.get(0).ID);
            }
        }
    }

    /**
     * Static wrapper so the index-list listener can start the video-detail request.
     */
    public static void loadVideosOf(HomeFragmentVideo video, String id) {
        video.loadVideos(id);
    }

    /**
     * 加载视频
     * 
     * @param id
     */
    private void loadVideos(String id) {
        // Requests the details for one video ID; HomeVideoDetailListener takes the response and,
        // by its wrapper, can continue with loadVideoUrl.
        RequestParam param = new RequestParam();
        param.setMethod(0);
        param.setUrl("http://mobile.shop.example/api/query/getVideos.json");
        // 设置请求参数
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        param.setParams(params);
        HttpRequest.getJSONByVolley(getActivity(), param, new HomeVideoDetailListener(this));
    }

    /**
     * Static wrapper so the detail listener can pass on the vu value it received.
     */
    public static void loadVideoUrlOf(HomeFragmentVideo video, String vu) {
        video.loadVideoUrl(vu);
    }

    /**
     * 获取视频地址
     */
    private void loadVideoUrl(String vu) {
        // Exchanges vu for a playable address; HomeVideoUrlListener handles the reply, and
        // videoPath and playVideoOf are public for that step.
        RequestParam param = new RequestParam();
        param.setMethod(1);
        param.setUrl("http://mobile.shop.example/api/query/getVideosURL.json");
        Map<String, String> params = new HashMap<String, String>();
        params.put("vu", vu);
        param.setParams(params);
        HttpRequest.getJSONByVolley(getActivity(), param, new HomeVideoUrlListener(this));
    }

    public static void playVideoOf(HomeFragmentVideo video) {
        video.playVideo();
    }

    /**
     * 播放视频
     */
    private void playVideo() {
        // Reads videoPath, which must be set first. Nothing here calls start; what happens once
        // the video is prepared or finishes is left to the two listeners set next.
        home_videoview.setVideoPath(videoPath);
        home_videoview.setOnPreparedListener(new HomeVideoPreparedListener(this));
        home_videoview.setOnCompletionListener(new HomeVideoCompletionListener(this));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Reacts to key-down only, so the matching key-up does not switch again. Returning true
        // consumes the event, so the default focus search to the right does not also run.
        // changeUiInterfaces must already be set, or this throws NullPointerException.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
                && view.getId() == R.id.home3) {
            handler.sendEmptyMessage(HANDLER_CHANGE_RIGHT);
            changeUiInterfaces.changeFragment(1);
            return true;
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Cancels the three chained loading requests by their URLs so their listeners do not act
        // on a stopped fragment.
        HttpRequest.stopHttpRequestByUrl(getActivity(), "http://mobile.shop.example/api/query/getVideosURL.json");
        HttpRequest.stopHttpRequestByUrl(getActivity(), "http://mobile.shop.example/api/query/getVideos.json");
        HttpRequest.stopHttpRequestByUrl(getActivity(), "http://mobile.shop.example/api/query/getIndexList.json");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getView() != null) {
        }
    }

    public void stopVideo() {
        // The view is null until onCreateView has run, so callers such as the pager host can call
        // this at any time.
        if (home_videoview != null)
            home_videoview.stopPlayback();
    }

    @Override
    public void onClick(View v) {
        MobclickAgent.onEvent(getActivity(), "um_home_content_click");
        // The clicked view's tag must hold an integer that is a valid index into homeRecomments; a
        // missing tag, a non-numeric tag or an index out of range throws.
        int tag = Integer.valueOf(v.getTag().toString());
        HomeRecommentResponse response = homeRecomments.get(tag);
        String clicks = response.CLICKS;
        // Raises the count in the shared entry itself, for example from "41" to "42", and onResume
        // redraws it later. An empty or null count is skipped, but a non-numeric string makes
        // parseInt throw.
        if (!TextUtils.isEmpty(clicks)) {
            clicks = String.valueOf(Integer.parseInt(clicks) + 1);
            response.CLICKS = clicks;
        }
        Intent intent = null;
        // TYPE "2" opens the video detail screen; every other value, including null, opens the ad
        // detail screen, each with the entry's ID under its own extra key.
        if ("2".equals(response.TYPE)) {
            intent = new Intent(getActivity(), VideoPlaydetailActivity.class);
            intent.putExtra("INTENT_KEY_TO_VIDEOPLAYACTIVITY_LOAD_VIDEO", response.ID);
        } else {
            intent = new Intent(getActivity(), AdDetailsActivity.class);
            intent.putExtra("INTENT_KEY_TO_ADDETAILACTIVITY_ID", response.ID);
        }
        // Set before startActivity so the flag is already true when this fragment's onResume runs
        // on return.
        isAddClickNums = true;
        startActivity(intent);
        // 增加点击数量
        addClicks(response.TYPE, response.ID);
    }

    /**
     * 增加聚焦图点击量
     * 
     * @param type
     * @param id
     */
    private void addClicks(String type, String id) {
        // Reports the click to the server with the entry's id and type; HomeVideoRequestListener
        // receives the reply.
        RequestParam param = new RequestParam();
        param.setMethod(1);
        param.setUrl("http://mobile.shop.example/api/query/addClicks.json");
        Map<String, String> params = new HashMap<String, String>();
        params.put("id", id);
        params.put("type", type);
        param.setParams(params);
        HttpRequest.getJSONByVolley(getActivity(), param, new HomeVideoRequestListener(this));
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
        case R.id.home_video:
            if (hasFocus) {
                // While the video panel has focus its background overlay is hidden so the video
                // shows through; INVISIBLE keeps its layout space.
                home_video_bg.setVisibility(View.INVISIBLE);
            } else {
                home_video_bg.setVisibility(View.VISIBLE);
            }
            break;

        case R.id.home1:
            if (hasFocus) {
                // Each tile's info bar is animated with true on focus and false on blur through
                // getBottomTransAnim.
                animatorUtils.getBottomTransAnim(linear_video_list1, true);
            } else {
                animatorUtils.getBottomTransAnim(linear_video_list1, false);
            }
            break;

        case R.id.home2:
            if (hasFocus) {
                animatorUtils.getBottomTransAnim(linear_video_list2, true);
            } else {
                animatorUtils.getBottomTransAnim(linear_video_list2, false);
            }
            break;

        case R.id.home3:
            if (hasFocus) {
                animatorUtils.getBottomTransAnim(linear_video_list3, true);
            } else {
                animatorUtils.getBottomTransAnim(linear_video_list3, false);
            }
            break;

        case R.id.home4:
            if (hasFocus) {
                animatorUtils.getBottomTransAnim(linear_video_list4, true);
            } else {
                animatorUtils.getBottomTransAnim(linear_video_list4, false);
            }
            break;
        }
    }

    /********************************************************************* Handler **********************************************************************/

    public Handler handler = new HomeVideoHandler(this);

    /********************************************************************* Handler **********************************************************************/

    /******************************************************************* OnTouch **************************************************************************/
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Always returns false, so touch events are never consumed here.
        return false;
    }

    /******************************************************************* OnTouch **************************************************************************/

    /**************************************************************** Setter OR Getter ************************************************************/

    public ChangeUiInterfaces changeUiInterfaces;

    public ChangeUiInterfaces getChangeUiInterfaces() {
        return changeUiInterfaces;
    }

    /**
     * Must be set before D-pad right reaches home3, since onKey calls changeFragment on it without
     * a null check.
     */
    public void setChangeUiInterfaces(ChangeUiInterfaces changeUiInterfaces) {
        this.changeUiInterfaces = changeUiInterfaces;
    }

    /**************************************************************** Setter OR Getter ************************************************************/

}
