package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import com.cyvovo.tv.utils.LogCat;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.PlayerHeartbeatTask;
import unnamed.PlayerPlaybackTask;
import unnamed.PlayerProgressTask;
import unnamed.PlayerRefreshTask;
import unnamed.PlayerResumeRunnable;
import unnamed.PlayerSeekListener;
import unnamed.ResumePlaybackTask;
import unnamed.VideoErrorListener;
import unnamed.VideoKeyListener;
import unnamed.VideoViewPlayerHandler;

/** 全屏视频播放器：VideoView加底部进度控制栏，由遥控器按键控制 */
public class VideoViewPlayer extends RelativeLayout implements OnCompletionListener, OnPreparedListener {
    /** 控制栏自动隐藏时间 */
    private static final int HIDE_DELAY = 5000;
    /** 每次快进快退的进度（进度条最大值100） */
    private static final int SEEK_STEP = 5;
    /** 消息循环机制，what 0 更新进度，what 1 隐藏控制栏 */
    public Handler handler;
    private VideoView videoView;
    /** 底部控制栏及其中的进度条 */
    private LinearLayout controllerBottom;
    private SeekBar seekBar;
    /** 进度更新定时器（由ResumePlaybackTask创建）和控制栏隐藏定时器 */
    private Timer playTimer;
    private Timer hideTimer;
    /** 视频准备好后为true，此时才响应按键 */
    private boolean showController;
    /** 控制栏隐藏计时中 */
    private boolean autoHideEnabled;
    /** 挂起标志，恢复后跳回lastPosition */
    private boolean suspended;
    /** 按键快进快退标志，由PlayerSeekListener跳转后清除 */
    private boolean seeking;
    /** 播放标志（true播放，false暂停） */
    private boolean enabledFlag;
    private int lastPosition;
    /** 跳转目标位置，播放位置追上之前不更新进度 */
    private int seekPosition;
    /** 最后一次显示控制栏的时间 */
    private long lastShowTime;

    public VideoViewPlayer(Context context) {
        this(context, null);
    }

    /** 在代码中创建VideoView和底部控制栏 */
    public VideoViewPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new VideoViewPlayerHandler(this);
        videoView = new VideoView(context);
        LayoutParams videoParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        videoParams.addRule(CENTER_IN_PARENT);
        addView(videoView, videoParams);

        seekBar = new SeekBar(context);
        // PlayerSeekListener seeks with progress / 100 and the handler sets the buffer percentage
        // unscaled, so the max must stay 100.
        seekBar.setMax(100);
        // Not focusable, so the remote keys stay with videoView and its VideoKeyListener.
        seekBar.setFocusable(false);
        controllerBottom = new LinearLayout(context);
        controllerBottom.setBackgroundColor(0x80000000);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        controllerBottom.setPadding(padding, padding, padding, padding);
        controllerBottom.addView(seekBar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        controllerBottom.setVisibility(View.INVISIBLE);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(controllerBottom, barParams);

        seekBar.setOnSeekBarChangeListener(new PlayerSeekListener(this));
        videoView.setOnPreparedListener(this);
        videoView.setOnCompletionListener(this);
        videoView.setOnErrorListener(new VideoErrorListener(this));
        videoView.setOnKeyListener(new VideoKeyListener(this));
    }

    /**
     * 打开视频，准备完成后自动播放
     * 
     * @param path 视频地址
     */
    public void setVideoPath(String path) {
        stop();
        lastPosition = 0;
        seekPosition = 0;
        suspended = false;
        seekBar.setProgress(0);
        seekBar.setSecondaryProgress(0);
        // The bar shows while loading; onPrepared starts its countdown.
        showBottomController();
        lastShowTime = System.currentTimeMillis();
        videoView.setVideoPath(path);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        LogCat.e("VideoViewPlayer", "onPrepared");
        showController = true;
        // The bar shown on open or resume hides HIDE_DELAY after it was shown, at once if preparing
        // took longer.
        startHideTimer(new PlayerPlaybackTask(this), lastShowTime + HIDE_DELAY - System.currentTimeMillis());
        play();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // Also called after an error once stop() has run; nothing is shown then.
        if (!showController) {
            return;
        }
        enabledFlag = false;
        cancelPlayTimer();
        // The bar stays at the end for HIDE_DELAY, then PlayerRefreshTask restarts the countdown.
        showBottomController();
        startHideTimer(new PlayerRefreshTask(this), HIDE_DELAY);
    }

    /** 播放 */
    public void play() {
        enabledFlag = true;
        // Starts the video and the progress timer, seeking back first after a suspend.
        handler.post(new ResumePlaybackTask(this));
        // A bar left up by pause() has no countdown; it hides HIDE_DELAY after playing again.
        if (!autoHideEnabled && controllerBottom.getVisibility() == View.VISIBLE) {
            startHideTimer(new PlayerHeartbeatTask(this), HIDE_DELAY);
        }
    }

    /** 暂停，控制栏保持显示 */
    public void pause() {
        enabledFlag = false;
        if (videoView.isPlaying()) {
            videoView.pause();
        }
        cancelPlayTimer();
        showBottomController();
        cancelHideTimer();
    }

    /** 停止播放 */
    public void stop() {
        showController = false;
        enabledFlag = false;
        seeking = false;
        cancelPlayTimer();
        cancelHideTimer();
        handler.removeCallbacksAndMessages(null);
        videoView.stopPlayback();
        controllerBottom.setVisibility(View.INVISIBLE);
    }

    /** 挂起（Activity onPause时调用），记住播放位置并释放播放器 */
    public void suspend() {
        if (!showController) {
            return;
        }
        lastPosition = videoView.getCurrentPosition();
        suspended = true;
        showController = false;
        cancelPlayTimer();
        cancelHideTimer();
        videoView.suspend();
    }

    /** 恢复（Activity onResume时调用），重新打开视频后从挂起位置继续播放 */
    public void resume() {
        if (suspended) {
            // Progress is not updated until ResumePlaybackTask has seeked back.
            seekPosition = lastPosition;
            showBottomController();
            lastShowTime = System.currentTimeMillis();
            handler.post(new PlayerResumeRunnable(this));
        }
    }

    /** 快进 */
    public void setVideoFForward() {
        LogCat.e("VideoViewPlayer", " FForward videoView.canSeekForward():" + videoView.canSeekForward());
        moveProgress(videoView.canSeekForward() ? SEEK_STEP : 0);
    }

    /** 快退 */
    public void setVideoRewind() {
        LogCat.e("VideoViewPlayer", " Rewind videoView.canSeekBackward():" + videoView.canSeekBackward());
        moveProgress(videoView.canSeekBackward() ? -SEEK_STEP : 0);
    }

    /** 移动进度条，PlayerSeekListener随之跳转视频 */
    private void moveProgress(int step) {
        int progress = Math.max(0, Math.min(seekBar.getMax(), seekBar.getProgress() + step));
        seekPosition = (int) ((long) videoView.getDuration() * progress / seekBar.getMax());
        // setProgress calls PlayerSeekListener at once; with seeking set it seeks the video. An
        // unchanged progress calls nothing, so the flag is cleared here as well.
        seekBar.setProgress(progress);
        seeking = false;
    }

    private void showBottomController() {
        controllerBottom.setVisibility(View.VISIBLE);
    }

    /** 重新开始控制栏隐藏计时 */
    private void scheduleAutoHide() {
        startHideTimer(new PlayerProgressTask(this), HIDE_DELAY);
    }

    // Synchronized: PlayerRefreshTask calls scheduleAutoHide from the hide timer's thread.
    private synchronized void startHideTimer(TimerTask task, long delay) {
        cancelHideTimer();
        hideTimer = new Timer();
        hideTimer.schedule(task, Math.max(0, delay));
        autoHideEnabled = true;
    }

    private synchronized void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
        autoHideEnabled = false;
    }

    private void cancelPlayTimer() {
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Timer threads would outlive the view otherwise.
        cancelPlayTimer();
        cancelHideTimer();
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    // Static accessors for the helper classes in unnamed; each reads or writes the live field.
    public static VideoView getVideoView(VideoViewPlayer player) { return player.videoView; }
    public static SeekBar getSeekBar(VideoViewPlayer player) { return player.seekBar; }
    public static LinearLayout getControllerBottom(VideoViewPlayer player) { return player.controllerBottom; }
    public static int getSeekPosition(VideoViewPlayer player) { return player.seekPosition; }
    public static int getLastPosition(VideoViewPlayer player) { return player.lastPosition; }
    public static void setLastPosition(VideoViewPlayer player, int position) { player.lastPosition = position; }
    public static boolean isSuspended(VideoViewPlayer player) { return player.suspended; }
    public static void setSuspended(VideoViewPlayer player, boolean suspended) { player.suspended = suspended; }
    public static Timer getPlayTimer(VideoViewPlayer player) { return player.playTimer; }
    public static void setPlayTimer(VideoViewPlayer player, Timer timer) { player.playTimer = timer; }
    public static Timer getHideTimer(VideoViewPlayer player) { return player.hideTimer; }
    public static void setHideTimer(VideoViewPlayer player, Timer timer) { player.hideTimer = timer; }
    public static void setAutoHideEnabled(VideoViewPlayer player, boolean enabled) { player.autoHideEnabled = enabled; }
    public static boolean isShowControllerOf(VideoViewPlayer player) { return player.showController; }
    public static void callShowBottomController(VideoViewPlayer player) { player.showBottomController(); }
    public static void callScheduleAutoHide(VideoViewPlayer player) { player.scheduleAutoHide(); }
    // what 0: the handler updates the seek bar from the video position.
    public static void callSendProgressMessage(VideoViewPlayer player) { player.handler.sendEmptyMessage(0); }
    public static void setLastShowTime(VideoViewPlayer player, long time) { player.lastShowTime = time; }
    public static void setSeeking(VideoViewPlayer player, boolean seeking) { player.seeking = seeking; }
    public static boolean isSeekingOf(VideoViewPlayer player) { return player.seeking; }
    public static boolean isEnabledFlag(VideoViewPlayer player) { return player.enabledFlag; }
    public static void setEnabledFlag(VideoViewPlayer player, boolean enabled) { player.enabledFlag = enabled; }
}
