/*
 * Writes error-level log lines under the fixed tag, unless a tag is given.
 */
package com.cyvovo.tv.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogCat {
	private static final String TAG = "cyvovo";

	public static void e(String msg) {
		Log.e(TAG, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}
}
