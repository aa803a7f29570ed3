/*
 * Starts a download on a new cached thread pool and keeps the state that the download task can
 * reach through the static accessors: progress, the progress listener, the stop flag and, for
 * foreground downloads, a handler built on the calling thread. stopDownLoad only sets the flag
 * that isStopped reports, and downLoad clears it again before submitting a new task.
 */
package com.cyvovo.tv.utils;

import android.content.Context;

import java.util.concurrent.Executors;

import unnamed.ApkDownloadRunnable;
import unnamed.DownloadHandler;

public class DownLoadFileUtils {
	public static final String ACTION = "com.cyvovo.tvclient.utils.DownLoadFileUtils";
	/**
	 * 下载失败时发给进度监听器的状态；进度本身不会等于它
	 */
	public static final int FAILED = -1;

	/**
	 * 下载文件路径
	 */
	public String downloadPath;

	/**
	 * 下载进度
	 */
	private int progress;

	private OnDownLoadProgressListener progressListener;
	/**
	 * 下载状态
	 */
	public int state = 0;

	/**
	 * Stays null for background downloads; once a foreground call creates it, later calls reuse
	 * it.
	 */
	private DownloadHandler downLoadTask;//主线程异步下载任务

	/**
	 * 停止下载
	 */
	private volatile boolean stopped = false;

	public DownLoadFileUtils() {
	}

	// 供下载任务访问内部状态的静态方法
	public static void setProgress(DownLoadFileUtils utils, int progress) {
		utils.progress = progress;
	}

	public static int getProgress(DownLoadFileUtils utils) {
		return utils.progress;
	}

	public static OnDownLoadProgressListener getProgressListener(DownLoadFileUtils utils) {
		return utils.progressListener;
	}

	public static boolean isStopped(DownLoadFileUtils utils) {
		return utils.stopped;
	}

	public static DownloadHandler getDownLoadTask(DownLoadFileUtils utils) {
		return utils.downLoadTask;
	}

	/**
	 * 下载文件
	 * @param isBackstageDownLoad 是否为后台下载
	 */
	public void downLoad(final Context context, boolean isBackstageDownLoad, String url) {
		// Without external storage an alert is shown and nothing is submitted, so the listener is
		// never called from here.
		if (!DataUtils.ExistSDCard()) {
			AlertUtils.alert(context.getApplicationContext(), "未检测到存储设备，无法下载新版本！");
			return;
		}
		
		//如果不是后台下载，则创建下载任务处理器
		if (!isBackstageDownLoad && downLoadTask == null) {
			//在调用线程上创建HANDLER
			downLoadTask = new DownloadHandler(this, null);
		}
		
		// A stop left over from an earlier download would otherwise make the new task see stopped
		// as true.
		stopped = false;
		//线程池执行下载任务
		Executors.newCachedThreadPool().execute(
			new ApkDownloadRunnable(DownLoadFileUtils.this, url, isBackstageDownLoad, context)
		);
	}

	/**
	 * 停止下载
	 */
	public void stopDownLoad() {
		LogCat.e("stop_downLoad");
		// downLoad sets stopped back to false when it starts a new download task.
		stopped = true;
	}

	/**
	 * 设置下载进度监听器
	 */
	public void setOnDownLoadProgressListener(OnDownLoadProgressListener onDownLoadProgressListener) {
		this.progressListener = onDownLoadProgressListener;
	}

	/**
	 * 下載进度监听器
	 *
	 */
	public interface OnDownLoadProgressListener {
		public void onDownLoadProgress(final int status, final String msg);
	}
}
