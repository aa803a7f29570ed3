/*
 * Shows one video with a seek bar, a play/pause button and an info panel, all inflated from a
 * single layout into this RelativeLayout. Call setVideoMsg before play: onPrepared reads the saved
 * position from videoInfo, and pause only shows the panel when videoInfo is set. play hands the
 * URI to the VideoView. onPrepared then seeks, starts playback, sizes the seek bar and posts a
 * progress task on the shared Handler. pause fills the panel with title, click count, favourite
 * state from the database and a QR image. The static accessors expose private fields and the two
 * scheduled tasks to code outside the class.
 */
package com.cyvovo.tv.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.UIUtils;

import unnamed.VideoPlayerFavoriteListener;
import unnamed.VideoPlayerFocusRunnable;
import unnamed.VideoPlayerHideRunnable;
import unnamed.VideoPlayerKeyListener;
import unnamed.VideoPlayerProgressRunnable;
import unnamed.VideoPlayerQrCodeTask;
import unnamed.VideoPlayerReplayListener;

/**
 * 视频播放控制类
 */
public class VideoPlayer extends RelativeLayout implements OnCompletionListener, OnPreparedListener {
    /**
     * 更新进度条间隔
     */
    private static final int PROGRESS_TIME = 500;
    /**
     * 进度条更新任务
     */
    private VideoPlayerProgressRunnable progressTask;
    /**
     * 隐藏面板任务
     */
    private VideoPlayerHideRunnable hideTask;
    /**
     * VideoView对象
     */
    private VideoView videoView;
    /**
     * 视频完成跳转回调接口
     */
    private OnVideoCompletionListener completionListener;

    /**
     * 视频播放完成标志
     */
    private boolean completed;
    /**
     * 暂停播放标志
     */
    private boolean paused;
    /**
     * seekBar拖动时隐藏时间
     */
    private int controlsTimeout = 5000;
    /**
     * 进度条
     */
    private SeekBar seekBar;
    /**
     * 播放按钮
     */
    private TextView playButton;
    /**
     * 播放控制面板
     */
    private LinearLayout controlsLayout;
    /**
     * 视频信息展示面板
     */
    private LinearLayout pausePanel;
    /**
     * 视频标题
     */
    private TextView titleView;
    /**
     * 视频播放次数
     */
    private TextView clicksView;
    /**
     * 视频收藏按钮
     */
    private TextView favoriteText;
    /**
     * 视频描述
     */
    private TextView descriptionView;
    /**
     * 视频二维码地址
     */
    public String  zxingUrl;
    /**
     * 视频二维码
     */
    public ImageView ivZxing;
    /**
     * 视频收藏 背景按钮
     */
    private ImageView favoriteIcon;
    /**
     * 视频收藏按钮布局
     */
    private LinearLayout favoriteLayout;
    /**
     * 消息循环机制，控制UI
     */
    private Handler handler;
    /**
     * 视频信息实体类
     */
    private VideoListResponse videoInfo;


    /**
     * 获取进度条
     * 
     * @param player
     * @return
     */
    public static SeekBar getSeekBar(VideoPlayer player) {
        // Static accessors like this one read or write private state of the given player from
        // outside the class; they do no checks, so a null player throws NullPointerException.
        return player.seekBar;
    }

    /**
     * 获取播放按钮
     * 
     * @param player
     * @return
     */
    public static TextView getPlayButton(VideoPlayer player) {
        return player.playButton;
    }

    /**
     * 获取收藏按钮文字
     * 
     * @param player
     * @return
     */
    public static TextView getFavoriteText(VideoPlayer player) {
        return player.favoriteText;
    }

    /**
     * 获取收藏背景按钮
     * 
     * @param player
     * @return
     */
    public static ImageView getFavoriteIcon(VideoPlayer player) {
        return player.favoriteIcon;
    }

    /**
     * 获取播放控制面板
     * 
     * @param player
     * @return
     */
    public static LinearLayout getControlsLayout(VideoPlayer player) {
        return player.controlsLayout;
    }

    /**
     * 获取VideoView对象
     * 
     * @param player
     * @return
     */
    public static VideoView getVideoView(VideoPlayer player) {
        return player.videoView;
    }

    /**
     * 获取Handler
     * 
     * @param player
     * @return
     */
    public static Handler getHandler(VideoPlayer player) {
        return player.handler;
    }

    /**
     * 加载布局文件
     * @param context
     * @param attrs
     */
    public VideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // is why findViewById on this finds every widget below.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_video_activity_item, this, true);
        videoView = (VideoView) findViewById(R.id.videoView);
        seekBar = (SeekBar) findViewById(R.id.seekBar);

        playButton = (TextView) findViewById(R.id.playButton);
        controlsLayout = (LinearLayout) findViewById(R.id.controlsLayout);
        pausePanel = (LinearLayout) findViewById(R.id.pausePanel);
        titleView = (TextView) findViewById(R.id.rvideo_title);
        clicksView = (TextView) findViewById(R.id.rvideo_desc1);
        favoriteText = (TextView) findViewById(R.id.favoriteText);
        descriptionView = (TextView) findViewById(R.id.rvideo_desc);
        ivZxing= (ImageView) findViewById(R.id.rvideo_zxing);
        favoriteIcon = (ImageView) findViewById(R.id.favoriteIcon);
        favoriteLayout = (LinearLayout) findViewById(R.id.favoriteLayout);
        // The Handler is created before bindListeners, so it exists by the time onPrepared posts
        // to it.
        initHandler();
        bindListeners();
    }

    /**
     * 获取进度条隐藏时间
     * 
     * @param player
     * @return
     */
    public static int getControlsTimeout(VideoPlayer player) {
        return player.controlsTimeout;
    }

    /**
     * 设置进度条更新任务
     * 
     * @param player
     * @param progressTask
     */
    public static void setProgressTask(VideoPlayer player, VideoPlayerProgressRunnable progressTask) {
        // Replaces the stored task without removing any already posted one from the Handler;
        // cancelTasks removes only the task held here.
        player.progressTask = progressTask;
    }

    /**
     * 获取进度条更新任务
     * 
     * @param player
     * @return
     */
    public static VideoPlayerProgressRunnable getProgressTask(VideoPlayer player) {
        return player.progressTask;
    }

    /**
     * 设置进度条隐藏任务
     * 
     * @param player
     * @param hideTask
     */
    public static void setHideTask(VideoPlayer player, VideoPlayerHideRunnable hideTask) {
        player.hideTask = hideTask;
    }

    /**
     * 获取进度条隐藏任务
     * 
     * @param player
     * @return
     */
    public static VideoPlayerHideRunnable getHideTask(VideoPlayer player) {
        return player.hideTask;
    }

    /**
     * 获取视频播放完成标志
     * 
     * @param player
     * @return 如果完成返回true，否则返回false
     */
    public static boolean isCompleted(VideoPlayer player) {
        return player.completed;
    }

    /**
     * 设置视频播放暂停标志
     * 
     * @param player
     * @param paused
     */
    public static void setPaused(VideoPlayer player, boolean paused) {
        player.paused = paused;
    }

    /**
     * 获取视频播放暂停标志
     * 
     * @param player
     * @return 如果暂停返回true，否则返回false
     */
    public static boolean isPaused(VideoPlayer player) {
        return player.paused;
    }

    /**
     * 获取视频信息
     * 
     * @param player
     * @return 视频信息
     */
    public static VideoListResponse getVideoInfo(VideoPlayer player) {
        return player.videoInfo;
    }

    /**
     * Delegates with null attributes, so the same inflation and listener setup runs for
     * code-created players.
     */
    public VideoPlayer(Context context) {
        this(context, null);
    }

    public void setVideoMsg(VideoListResponse videoInfo) {
        // Needed before preparation finishes, because onPrepared dereferences videoInfo to read
        // VIDEOPOSITION.
        this.videoInfo = videoInfo;

    }

    /**
     * 初始化Handler
     */
    
    private void initHandler() {
        // A Handler built without a Looper binds to the current thread's Looper, so posted tasks
        // run on the thread that built this view.
        handler = new Handler();
    }

    /**
     * 绑定监听器
     */
    
    private void bindListeners() {
        // This object becomes the VideoView's client prepared and completion listener; key events
        // go to a separate listener built on this player.
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnKeyListener(new VideoPlayerKeyListener(this));
    }

    /**
     * 打开视频
     * 
     * @param audioUrl 视频播放路径
     * @param url 视频二维码地址
     */
    public void play(String audioUrl,String url) {
        // On a null or empty URL the user is alerted and the screen is left through onBackPressed;
        // the cast requires the context to be an Activity.
        if (TextUtils.isEmpty(audioUrl)) {
            AlertUtils.alert(getContext(), "\u89c6\u9891\u5730\u5740\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5\uff01");
            ((Activity)getContext()).onBackPressed();
        } else {
        	// The QR URL is kept for showVideoInfo; a null or empty value there makes it start the
        	// background QR task instead of drawing locally.
        	zxingUrl=url;
            // Opening is asynchronous: playback starts in onPrepared, not here.
            videoView.setVideoURI(Uri.parse(audioUrl));   
        }
    }

    /**
     * 暂停
     */
    public void pause() {
        // Without video details nothing pauses; only a toast is shown and playback continues.
        if (videoInfo == null) {
            AlertUtils.toastInfo(getContext(), "\u89c6\u9891\u8be6\u60c5\u4fe1\u606f\u83b7\u53d6\u5931\u8d25\uff01");
        } else {
            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
            }
            // The position is read after pausing so the bar shows where playback stopped; an
            // unprepared VideoView reports 0.
            int progress = videoView.getCurrentPosition();
            seekBar.setProgress(progress);
            playButton.setBackgroundResource(R.drawable.videoview_play_button);
            pausePanel.setVisibility(View.VISIBLE);
            showVideoInfo();
        }
    }

    /**
     * 展示视频详情
     */
    
    private void showVideoInfo() {
          // Controls and bar are forced visible every time details are shown, since the pause
          // panel sits alongside them.
          controlsLayout.setVisibility(View.VISIBLE);
          seekBar.setVisibility(View.VISIBLE);
        // 设置视频标题
        titleView.setText(videoInfo.NAME);
      //查询收藏状态，更新收藏图标
        DBManager   dbManager= new DBManager(getContext());
        // Favourite state is read from the database on each pause, and the DBManager is closed
        // straight after the single query.
        boolean flage = dbManager.queryVideoFavoriteById(videoInfo.ID);
        dbManager.closeDB();
        // A stored favourite shows the cancel text and icon; otherwise the add text and icon.
        if(flage){
        	favoriteText.setText("\u53d6\u6d88\u6536\u85cf");
            favoriteIcon.setBackgroundResource(R.drawable.tiny_cancel_favorite);
        }else{
        	favoriteText.setText("\u6536\u85cf");
            favoriteIcon.setBackgroundResource(R.drawable.tiny_favorite);
        }
        clicksView.setText("\u64ad\u653e\u6b21\u6570\uff1a" + videoInfo.CLICKS);
        descriptionView.setText(videoInfo.DESCRIPTION);

        // The QR bitmap is generated locally from zxingUrl at the zxing_size dimension in pixels.
        if (!TextUtils.isEmpty(zxingUrl)) {
			final int w = getContext().getResources()
					.getDimensionPixelSize(R.dimen.zxing_size);
			ivZxing.setBackgroundDrawable(new BitmapDrawable(getResources(),
					UIUtils.createImage(zxingUrl, w)));
		} else {
			loadZxingImage();
		}   
        // New click listeners are created on every pause, replacing the previous ones on the same
        // views.
        favoriteLayout.setOnClickListener(new VideoPlayerFavoriteListener(this));
        playButton.setOnClickListener(new VideoPlayerReplayListener(this));
        // Posting runs the runnable after the current UI message, so it sees the visibility
        // changes made above.
        playButton.post(new VideoPlayerFocusRunnable(this));
        
    }

    /**
     * 播放
     */
    public void reStart() {
        // Only starts when not already playing; an unprepared VideoView records a pending start
        // instead.
        if (videoView != null && !videoView.isPlaying()) {
            videoView.start();
        }
        playButton.setBackgroundResource(R.drawable.videoview_pause_button);
        int progress = videoView.getCurrentPosition();
        seekBar.setProgress(progress);
        // Only the info panel is hidden; the controls layout made visible in showVideoInfo stays
        // visible.
        pausePanel.setVisibility(View.GONE);
    }

    /**
     * 快进
     */
    public void ff() {
        LogCat.e("VideoViewPlayer", " FForward   videoView.canSeekForward():" + videoView.canSeekForward());
        if (videoView != null && videoView.canSeekForward()) {
            int currentPosition = videoView.getCurrentPosition();
            int totalTime = videoView.getDuration();
            // The jump is a tenth of the duration. Example: duration 600000 ms, position 580000,
            // pad 60000 gives 640000, which is clamped to 600000. Unprepared, duration is -1, the
            // pad casts to 0 and the seek stays put.
            int timePad = (int) (videoView.getDuration() * 0.1f);
            int skipTimePosition = currentPosition + timePad > totalTime ? totalTime : currentPosition + timePad;
            seekTo(skipTimePosition);
        }

    }

    /**
     * 快退
     */
    public void rew() {
        LogCat.e("VideoViewPlayer  Rewind  videoView.canSeekBackward():" + videoView.canSeekBackward());
        if (videoView != null && videoView.canSeekBackward()) {
            int currentPosition = videoView.getCurrentPosition();
            int totalTime = videoView.getDuration();
            int timePad = (int) (videoView.getDuration() * 0.1f);
            // Same tenth-of-duration pad, clamped at 0: position 30000 with pad 60000 gives
            // -30000, so the seek goes to 0.
            int skipTimePosition = currentPosition - timePad < 0 ? 0 : currentPosition - timePad;
            seekTo(skipTimePosition);
        }

    }

    /**
     * 停止播放
     */
    public void stopVideo() {
        if (videoView != null) {
            // The MediaPlayer is released; play must be called again to show any video.
            videoView.stopPlayback();
        }
    }

    /**
     * 跳转到指定进度
     * 
     * @param progress 指定进度
     */
    public void seekTo(int progress) {
        // Before preparation the VideoView stores this as the pending seek rather than seeking.
        videoView.seekTo(progress);
    }

    /**
     * 取消进度条更新任务和进度条隐藏任务
     * 
     * @param vPlayer
     */
    public static void hideController(VideoPlayer vPlayer) {
        // Only the scheduled tasks are cancelled; no view visibility changes here.
        vPlayer.cancelTasks();
    }

    /**
     * 取消进度条更新任务和进度条隐藏任务
     */
    private void cancelTasks() {
        // Each task is removed from the Handler and its field cleared, so a null field means
        // nothing of that kind is scheduled from here.
        if (handler != null) {
            if (progressTask != null) {
                handler.removeCallbacks(progressTask);
                progressTask = null;
            }
            if (hideTask != null) {
                handler.removeCallbacks(hideTask);
                hideTask = null;
            }
        }
    }

    
    @Override
    public void onPrepared(MediaPlayer mp) {
        LogCat.e("onPrepared");
        // Resumes from the position saved in videoInfo; the value is in milliseconds, matching
        // VideoView.seekTo.
        videoView.seekTo(videoInfo.VIDEOPOSITION);
        videoView.start();
        // Cleared so a replay after completion is not reported as finished.
        completed = false;
        // The bar's maximum is the duration in milliseconds, the same unit as getCurrentPosition
        // used for its progress.
        seekBar.setMax(videoView.getDuration());
        progressTask = new VideoPlayerProgressRunnable(this, null);
        // The progress task first runs PROGRESS_TIME (500 ms) after preparation.
        handler.postDelayed(progressTask, PROGRESS_TIME);
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogCat.e("onCompletion");
        // The flag is set on every completion, but tasks are cancelled only when a completion
        // listener is registered.
        completed = true;
        if (completionListener != null) {
            completionListener.onVideoCompletion();
            cancelTasks();
        }
    }

    /**
     * 设置视频播放完成回调
     * 
     * @param completionListener 视频播放完成回调接口
     */
    public void setOnVideoCompletionListener(OnVideoCompletionListener completionListener) {
        this.completionListener = completionListener;
    }

    /**
     * 加载二维码图片
     */
    private void loadZxingImage() {

        // Runs the QR task built on this player; it is called only when zxingUrl is null or empty.
        new VideoPlayerQrCodeTask(this).execute();

    }
    

	/**
	 * 视频播放完成监听接口
	 */
	public interface OnVideoCompletionListener {

	    /**
	     * 视频播放完成时执行
	     */
	    void onVideoCompletion();

	}
}
