package com.cyvovo.tv.ui.widget;

/**
 * 视频播放完成监听接口
 */
public interface VideoPlayer$OnVideoCompletionListener {

    /**
     * 视频播放完成时执行
     */
    void onVideoCompletion();

}
