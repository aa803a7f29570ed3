/*
 * Drives a VideoView and a bottom seek bar through key-style calls: play posts ResumePlaybackTask
 * on handler, pause and stop act on the view, and fast-forward and rewind move the bar by fixed
 * steps and record a target time. Two Timers run beside the UI thread: playTimer, assigned only
 * through setPlayTimer, and hideTimer, restarted by scheduleAutoHide to run PlayerProgressTask
 * after HIDE_DELAY. Helper classes share all of this state through the static accessors instead of
 * receiving it as arguments.
 */
package com.cyvovo.tv.ui.widget;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.VideoView;

import java.util.Timer;

import unnamed.PlayerProgressTask;
import unnamed.ResumePlaybackTask;

/** 全屏视频播放器：VideoView加底部进度控制栏，由遥控器按键控制 */
public class VideoViewPlayer {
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
    /** 为true时才响应按键 */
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

    /** 播放：ResumePlaybackTask开始播放并启动进度定时器 */
    public void play() {
        // handler must be non-null here, and nothing in this class assigns it.
        handler.post(new ResumePlaybackTask(this));
    }

    /** 暂停 */
    public void pause() {
        videoView.pause();
    }

    /** 停止播放 */
    public void stop() {
        // playTimer is cancelled outside the lock and hideTimer inside it, since hideTimer is also
        // replaced by the synchronized scheduleAutoHide.
        if (playTimer != null) {
            playTimer.cancel();
            playTimer = null;
        }
        synchronized (this) {
            if (hideTimer != null) {
                hideTimer.cancel();
                hideTimer = null;
            }
            autoHideEnabled = false;
        }
        // Both timers are cancelled before playback stops, so no new timer task starts afterwards;
        // a task already running may still finish.
        videoView.stopPlayback();
    }

    /** 快进 */
    public void setVideoFForward() {
        moveProgress(SEEK_STEP);
    }

    /** 快退 */
    public void setVideoRewind() {
        moveProgress(-SEEK_STEP);
    }

    /** 移动进度条，PlayerSeekListener随之跳转视频 */
    private void moveProgress(int step) {
        // Clamps to 0..max. Example: max 100, progress 98, step 5 gives 100; progress 2, step -5
        // gives 0.
        int progress = Math.max(0, Math.min(seekBar.getMax(), seekBar.getProgress() + step));
        // Computed in long so large durations times progress do not overflow int; e.g. duration
        // 600000 at progress 50 of 100 gives 300000. max must be above 0, or this divides by zero.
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
    private synchronized void scheduleAutoHide() {
        // Synchronized: PlayerRefreshTask calls this from the hide timer's thread.
        if (hideTimer != null) {
            // Cancelling the old timer first keeps only one hide pending; each call restarts the
            // full 5000 ms countdown.
            hideTimer.cancel();
        }
        hideTimer = new Timer();
        hideTimer.schedule(new PlayerProgressTask(this), HIDE_DELAY);
        autoHideEnabled = true;
    }

    // Static accessors for the helper classes in unnamed; each reads or writes the live field.
    public static VideoView getVideoView(VideoViewPlayer player) {
        return player.videoView;
    }

    public static SeekBar getSeekBar(VideoViewPlayer player) {
        return player.seekBar;
    }

    public static LinearLayout getControllerBottom(VideoViewPlayer player) {
        return player.controllerBottom;
    }

    /**
     * seekPosition is written only by moveProgress.
     */
    public static int getSeekPosition(VideoViewPlayer player) {
        return player.seekPosition;
    }

    public static int getLastPosition(VideoViewPlayer player) {
        return player.lastPosition;
    }

    public static void setLastPosition(VideoViewPlayer player, int position) {
        player.lastPosition = position;
    }

    public static boolean isSuspended(VideoViewPlayer player) {
        return player.suspended;
    }

    public static void setSuspended(VideoViewPlayer player, boolean suspended) {
        player.suspended = suspended;
    }

    public static Timer getPlayTimer(VideoViewPlayer player) {
        return player.playTimer;
    }

    public static void setPlayTimer(VideoViewPlayer player, Timer timer) {
        player.playTimer = timer;
    }

    public static Timer getHideTimer(VideoViewPlayer player) {
        return player.hideTimer;
    }

    public static void setHideTimer(VideoViewPlayer player, Timer timer) {
        player.hideTimer = timer;
    }

    public static void setAutoHideEnabled(VideoViewPlayer player, boolean enabled) {
        player.autoHideEnabled = enabled;
    }

    public static boolean isShowControllerOf(VideoViewPlayer player) {
        return player.showController;
    }

    public static void callShowBottomController(VideoViewPlayer player) {
        player.showBottomController();
    }

    public static void callScheduleAutoHide(VideoViewPlayer player) {
        player.scheduleAutoHide();
    }

    // what 0: the handler updates the seek bar from the video position.
    public static void callSendProgressMessage(VideoViewPlayer player) {
        player.handler.sendEmptyMessage(0);
    }

    public static void setLastShowTime(VideoViewPlayer player, long time) {
        player.lastShowTime = time;
    }

    public static void setSeeking(VideoViewPlayer player, boolean seeking) {
        player.seeking = seeking;
    }

    public static boolean isSeekingOf(VideoViewPlayer player) {
        return player.seeking;
    }

    /**
     * enabledFlag is read and written only through these two accessors in this class.
     */
    public static boolean isEnabledFlag(VideoViewPlayer player) {
        return player.enabledFlag;
    }

    public static void setEnabledFlag(VideoViewPlayer player, boolean enabled) {
        player.enabledFlag = enabled;
    }
}
