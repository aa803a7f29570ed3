package com.cyvovo.tv.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * 对话框
 */
public class DialogUtils {

	/**
	 * 显示"加载中"对话框
	 */
	public static AlertDialog showLoading(Context context) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setContentView(new ProgressBar(context));
		return dialog;
	}
}
