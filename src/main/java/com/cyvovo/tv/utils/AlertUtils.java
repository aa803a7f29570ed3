/*
 * Helpers that show a Toast. Each entry point ends in alertAtTime, which builds the Toast and
 * shows it at once, with a short or long duration.
 */
package com.cyvovo.tv.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * 提示信息
 */
public class AlertUtils {

	public static void alert(Context context, String msg) {
		alertAtTime(context, msg, Toast.LENGTH_SHORT);
	}

	/**
	 * 显示提示，time 为 Toast 的显示时长
	 */
	public static void alertAtTime(Context context, String msg, int time) {
		Toast.makeText(context, msg, time).show();
	}

	public static void alertLong(Context context, String msg) {
		alertAtTime(context, msg, Toast.LENGTH_LONG);
	}

	/**
	 * Same as alert: a short Toast.
	 */
	public static void toastInfo(Context context, String msg) {
		alert(context, msg);
	}
}
