/*
 * Static helpers for network state, app version, APK install, device id, home-video selection,
 * date and money formatting, and bitmap loading. Network state lives in the public static fields.
 * setNetworkStatus records it once and registers a receiver for connectivity changes. Each
 * updateNetworkStatus call refreshes networkflag and networktype and broadcasts
 * CHANGENETWORK_ACTION to other listeners. The date, money and bitmap helpers keep no state.
 */
package com.cyvovo.tv.utils;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;

import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.response.HomeRecommentResponse;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.NetworkStatusReceiver;

/**
 * 数据工具类
 */
public class DataUtils {
	public static final String CHANGENETWORK_ACTION = "wang.jiu.tv.CHANGENETWORK_ACTION";
	private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
	// 首页视频位数量：大图一个加四个小图
	private static final int HOME_VIDEO_COUNT = 5;

	// 当前是否有网络
	public static boolean networkflag = false;
	// 当前网络类型，ConnectivityManager.TYPE_*
	public static int networktype = -1;
	// 上一次的网络类型，-1 表示之前没有连接
	public static int oldnetworktype = -1;

	public static boolean isNetworkConnected(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * 记录当前网络状态并通知 NetworkChangeReceiver，之后网络每次变化时再记录、再通知
	 */
	public static void setNetworkStatus(Application application) {
		updateNetworkStatus(application);
		application.registerReceiver(new NetworkStatusReceiver(),
				new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public static void updateNetworkStatus(Context context) {
		NetworkInfo info = ((ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		// networktype is only written while connected, so after a disconnect it keeps the type of
		// the last connection.
		networkflag = info != null && info.isConnected();
		if (networkflag) {
			networktype = info.getType();
		}
		// Sent on every call, whether or not the state changed.
		context.sendBroadcast(new Intent(CHANGENETWORK_ACTION));
	}

	/**
	 * 当前应用版本号（versionName）
	 */
	public static double getAppVersion(Context context) throws PackageManager.NameNotFoundException {
		// versionName must parse as a plain number such as "1.2". A name like "1.2.3" throws
		// NumberFormatException, and a null name throws NullPointerException.
		return Double.parseDouble(context.getPackageManager()
				.getPackageInfo(context.getPackageName(), 0).versionName);
	}

	public static void installApk(Context context, String filePath) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(filePath)),
				"application/vnd.android.package-archive");
		// NEW_TASK lets this start an activity from a context that is not an Activity, such as the
		// Application.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static boolean ExistSDCard() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static String getDeviceUniqueIdentification(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * 首页列表中在首页播放（ON_INDEX_PLAY 为 "1"）的视频，最多五个；没有时返回 null
	 */
	public static ArrayList<HomeRecommentResponse> getHomeVideo(ArrayList<HomeRecommentResponse> list) {
		ArrayList<HomeRecommentResponse> videos = new ArrayList<HomeRecommentResponse>();
		for (HomeRecommentResponse response : list) {
			// The cap is checked on each item, so matches after the fifth are skipped while the
			// loop still scans the whole list. A null list throws.
			if ("1".equals(response.ON_INDEX_PLAY) && videos.size() < HOME_VIDEO_COUNT) {
				videos.add(response);
			}
		}
		// Callers get null, not an empty list, when nothing matched.
		return videos.isEmpty() ? null : videos;
	}

	public static String getCurTimeFormat() {
		// A new formatter is made on each call, so no formatter is shared between threads.
		return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(Calendar.getInstance().getTime());
	}

	/**
	 * 查询起始时间：一年前
	 */
	public static String getStartTimeFormat() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.add moves 29 February back to 28 February of the year before.
		calendar.add(Calendar.YEAR, -1);
		return new SimpleDateFormat(TIME_FORMAT, Locale.CHINA).format(calendar.getTime());
	}

	/**
	 * 本月第一天零点
	 */
	public static String getOrderCurrentMonthStr() {
		// Day and time are literal text in the pattern, so only the year and month come from the
		// clock. Any day of a month therefore gives that month's first day at 00:00:00.
		return new SimpleDateFormat("yyyy-MM-01 00:00:00", Locale.CHINA).format(Calendar.getInstance().getTime());
	}

	public static String getWXPaymentUrl(String pid, String userId) {
		// pid and userId are appended as they are, with no URL encoding.
		return HttpUrl.PRE_WX_PAYMENT_URL + "pid=" + pid + "&userId=" + userId;
	}

	/**
	 * 金额去掉多余的零，如 "128.50" 为 "¥128.5"
	 */
	public static String getSimpleMoeyStr(String money) {
		try {
			// The 0.## pattern keeps at most two decimals, so "3.00" gives "¥3". Text that is not
			// a number comes back unchanged and without the sign. A null argument is not caught by
			// this handler.
			return "¥" + new DecimalFormat("0.##").format(Double.parseDouble(money));
		} catch (NumberFormatException e) {
			return money;
		}
	}

	/**
	 * 补足两位，如 5 为 "05"
	 */
	public static String getDoubleTimeStr(int time) {
		// Values of 10 and above are left as they are, so 123 gives "123".
		return time < 10 ? "0" + time : String.valueOf(time);
	}

	/**
	 * 以 RGB_565 读取资源图片，节省内存
	 */
	public static Bitmap readBitMap(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// RGB_565 uses two bytes per pixel and stores no alpha, so transparent areas are not kept.
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// Decoding the raw stream applies no density scaling, so the bitmap keeps the pixel size
		// of the stored file.
		InputStream is = context.getResources().openRawResource(resId);
		try {
			return BitmapFactory.decodeStream(is, null, options);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// 忽略关闭异常
			}
		}
	}

	/**
	 * 按屏幕密度缩放读取资源图片
	 */
	public static Bitmap readBitmapSize(Context context, int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		// decodeResource scales from the resource's density to the screen's, so the bitmap can
		// come out larger or smaller than the stored file.
		return BitmapFactory.decodeResource(context.getResources(), resId, options);
	}

	/**
	 * 设置背景图，bitmap 为 null 时清除背景
	 */
	public static void setBackgroudBitmap(Context context, View view, Bitmap bitmap) {
		// Uses the deprecated setBackgroundDrawable. A null bitmap passes null, which removes the
		// background.
		view.setBackgroundDrawable(bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap));
	}

	public static void recyleBitmap(Bitmap bitmap) {
		// Null and already recycled bitmaps are skipped, so a second call on the same bitmap does
		// nothing.
		if (bitmap != null && !bitmap.isRecycled()) {
			bitmap.recycle();
		}
	}
}
