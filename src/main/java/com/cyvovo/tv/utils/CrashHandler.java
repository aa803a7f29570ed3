/*
 * Handles uncaught exceptions by first deleting the files that CrashFileFilter selects in the
 * app's files directory. It then writes the stack trace to a new file named by the current
 * milliseconds with a .cr ending, and hands the same text to a CrashDialogThread. restartIntent
 * starts as the launcher intent for this package, and reStartActivity can replace it.
 * getRestartIntent wraps whatever restartIntent holds at that moment in a PendingIntent.
 */
package com.cyvovo.tv.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

import unnamed.CrashDialogThread;
import unnamed.CrashFileFilter;

/**
 * 未捕获异常处理：保存错误日志（*.cr），弹出提示框，之后重启应用
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
	private final Context context;
	// 重启时打开的界面，默认为启动界面
	private Intent restartIntent;

	public CrashHandler(Context context) {
		this.context = context;
		restartIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
	}

	public static Context getContext(CrashHandler handler) {
		return handler.context;
	}

	public static PendingIntent getRestartIntent(CrashHandler handler) {
		// FLAG_CANCEL_CURRENT drops any earlier PendingIntent with the same request code 0, so the
		// current restartIntent and its extras are the ones used.
		return PendingIntent.getActivity(handler.context, 0, handler.restartIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
	}

	/**
	 * 设置重启时打开的界面
	 */
	public void reStartActivity(String activityName) {
		restartIntent = new Intent().setClassName(context, activityName);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		String text = writer.toString();
		saveCrashFile(text);
		new CrashDialogThread(this, text).start();
	}

	/**
	 * 只保留最近一次的错误日志
	 */
	private void saveCrashFile(String text) {
		File dir = context.getFilesDir();
		for (File old : dir.listFiles(new CrashFileFilter(this))) {
			old.delete();
		}
		// Writing happens before the dialog thread starts. A failed write is only logged, and the
		// thread still starts.
		try (FileWriter writer = new FileWriter(new File(dir, System.currentTimeMillis() + ".cr"))) {
			writer.write(text);
		} catch (IOException e) {
			LogCat.e("保存错误日志失败：" + e.getMessage());
		}
	}
}
