/*
 * Runs image-load tasks on a cached thread pool and posts their results through a Handler,
 * exposing its lock object, two load flags and load range through static accessors. lock clears
 * both flags; unlock sets only loadAllowed and wakes every thread waiting on the monitor; restore
 * sets both flags but wakes no one.
 */
package com.cyvovo.tv.utils;

import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ImageLoadCallbackRunnable;
import unnamed.ImageLoadRunnable;

public class SyncImageLoader {
	//加载用的锁对象
	private Object monitor = new Object();
	/**
	 * 是否允许加载
	 */
	private boolean loadAllowed = true;
	/**
	 * 另一个加载开关，lock时关闭，restore时恢复
	 */
	private boolean idleLoadAllowed = true;
	
	private int loadLimitMin = 0;
	private int loadLimitMax = 0;

	/**
	 * Binds to the looper of the thread that constructs the loader, so results posted by
	 * postImageLoad run on that thread.
	 */
	final Handler mainHandler = new Handler();
	ExecutorService threadPool = Executors.newCachedThreadPool();

	// 供加载任务访问内部状态的静态方法
	public static Object getMonitor(SyncImageLoader loader) {
		return loader.monitor;
	}

	public static boolean isLoadAllowed(SyncImageLoader loader) {
		return loader.loadAllowed;
	}

	public static boolean isIdleLoadAllowed(SyncImageLoader loader) {
		return loader.idleLoadAllowed;
	}

	public static int getLoadLimitMin(SyncImageLoader loader) {
		return loader.loadLimitMin;
	}

	public static int getLoadLimitMax(SyncImageLoader loader) {
		return loader.loadLimitMax;
	}

	/**
	 * 设置允许加载的范围，min大于max时忽略
	 */
	public void setLoadLimit(int min, int max) {
		// With a reversed range such as (5, 2) the previous limits stay, while (3, 3) is accepted;
		// both limits start at 0.
		if (min > max) {
			return;
		}
		loadLimitMin = min;
		loadLimitMax = max;
	}

	/**
	 * 恢复锁定
	 */
	public void restore(){
		loadAllowed = true;
		idleLoadAllowed = true;
	}

	/**
	 * 锁定，禁止加载图像
	 */
	public void lock() {
		loadAllowed = false;
		idleLoadAllowed = false;
	}

	/**
	 * 解锁，恢复加载图像并唤醒等待的任务
	 */
	public void unlock() {
		// idleLoadAllowed is left unchanged, so after lock only restore turns it back on.
		loadAllowed = true;
		// notifyAll requires holding the monitor, or it throws IllegalMonitorStateException.
		synchronized (monitor) {
			monitor.notifyAll();
		}
	}
	
	/**
	 * 显示图片
	 * 
	 * @param position
	 *            - 位置
	 * @param listener
	 *            - 显示图片监听器
	 */
	public void loadImage(final Integer position, final OnImageLoadListener listener) {
		threadPool.execute(new ImageLoadRunnable(SyncImageLoader.this, position, listener));
	}

	public static void notifyImageLoad(SyncImageLoader loader, Integer position, OnImageLoadListener listener) {
		loader.postImageLoad(position, listener);
	}
	
	/**
	 * 通过主线程Handler回调加载结果
	 */
	private void postImageLoad(final Integer position, final OnImageLoadListener listener) {
		mainHandler.post(new ImageLoadCallbackRunnable(SyncImageLoader.this, listener, position));
	}

	/**
	 * 监听器
	 * 
	 */
	public interface OnImageLoadListener {
		public void onImageLoad(Integer t);
	}
}
