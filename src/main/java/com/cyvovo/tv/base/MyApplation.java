/*
 * Sets up process-wide services once. The constructor publishes the instance statically; onCreate
 * then configures Umeng analytics, initializes the shared ImageLoader with memory and disc caches,
 * creates a Volley request queue and registers a network-change receiver. Other code reaches these
 * through getInstance, getRequestQueueInstance and static helpers that take the application
 * instance explicitly.
 */
package com.cyvovo.tv.base;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningTaskInfo;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.utils.LogCat;

import java.io.File;
import java.util.List;

import unnamed.NetworkChangeReceiver;

public class MyApplation extends Application {

	private static RequestQueue requestQueue = null;
	protected static MyApplation application = null;
	private File cacheDir = null;
	protected NetworkChangeReceiver changeNetWork = null;
	// 首次网络状态只作记录，之后的变化才提示
	private boolean networkInitialized = false;

	public MyApplation() {
		LogCat.e("实例化MyApplation");
		// Set in the constructor so getInstance and the Volley queue factory have an instance
		// before onCreate runs.
		application = this;
	}

	public static MyApplation getInstance() {
		return application;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		MobclickAgent.updateOnlineConfig(this);
		MobclickAgent.openActivityDurationTrack(false);
		// 缓存地址设置
		cacheDir = StorageUtils
				.getOwnCacheDirectory(this, "imageloader/Cache");

		// Three download threads at priority NORM_PRIORITY - 2 = 3; LRU memory cache of 4 * 1024 *
		// 1024 = 4,194,304 bytes; disc limits of 10 MB and 120 files; FIFO task order; connect and
		// read timeouts of 5,000 and 15,000 ms; denyCacheImageMultipleSizesInMemory keeps one
		// decoded size per URI.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				this)
				.threadPoolSize(3)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new LRULimitedMemoryCache(4 * 1024 * 1024))
				.memoryCacheSize(4 * 1024 * 1024).discCacheSize(10 * 1024 * 1024)
				.discCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.FIFO)
				.discCacheFileCount(120).discCache(new UnlimitedDiscCache(cacheDir))
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 15 * 1000))
				.writeDebugLogs().build();
		// The adapters' ImageLoader.getInstance() calls depend on this init having run first.
		ImageLoader.getInstance().init(config);

		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(application);
		}
		registerReceiver();
	}

	public void registerReceiver() {
		// The receiver object is created once and reused on later register calls.
		if (changeNetWork == null) {
			changeNetWork = new NetworkChangeReceiver(this);
		}
		IntentFilter filter = new IntentFilter();
		filter.addAction("wang.jiu.tv.CHANGENETWORK_ACTION");
		registerReceiver(changeNetWork, filter);
	}

	public void unregisterReceiver() {
		// Besides unregistering, this also sends an analytics pause for the application context.
		MobclickAgent.onPause(this);
		if (changeNetWork != null) {
			unregisterReceiver(changeNetWork);
		}
	}

	/**
	 * Lazily creates the queue if onCreate has not done so yet; synchronized so concurrent first
	 * calls create only one queue.
	 */
	public static synchronized RequestQueue getRequestQueueInstance() {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(application);
		}
		return requestQueue;
	}

	/**
	 * 第一次调用返回 false（记录首次网络状态），之后返回 true
	 */
	public static boolean isInitialized(MyApplation app) {
		boolean initialized = app.networkInitialized;
		app.networkInitialized = true;
		return initialized;
	}

	public static boolean isAppForeground(MyApplation app) {
		return app.isTopActivityInApp();
	}

	/**
	 * 是否处在栈顶
	 */
	private boolean isTopActivityInApp() {
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		// Asks for at most one task, the one in front, and compares its top activity's package
		// with this app's package.
		List<RunningTaskInfo> runningTasks = activityManager.getRunningTasks(1);
		ComponentName cn = runningTasks.get(0).topActivity;
		String packageName = cn.getPackageName();
		if (!TextUtils.isEmpty(packageName)
				&& packageName.equals(getPackageName())) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		// Frees only decoded bitmaps held in memory; the disc cache stays intact.
		ImageLoader.getInstance().clearMemoryCache();
	}

}
