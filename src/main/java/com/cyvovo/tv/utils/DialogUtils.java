/*
 * Builds and shows AlertDialogs whose whole content is replaced by a ProgressBar or a layout. Each
 * method calls show before setContentView, then finds its buttons with findViewById on the dialog.
 * The shown dialog is returned so the caller can dismiss it.
 */
package com.cyvovo.tv.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.cyvovo.tv.R;

/**
 * 对话框
 */
public class DialogUtils {

	/**
	 * 显示"加载中"对话框
	 */
	public static AlertDialog showLoading(Context context) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		// Content is set after show: show runs the dialog's creation, which would otherwise
		// install the AlertDialog layout over anything set earlier.
		dialog.show();
		dialog.setContentView(new ProgressBar(context));
		return dialog;
	}

	/**
	 * 购物车商品操作对话框：支付二维码（qr_image_content）、加载进度与删除按钮
	 */
	public static AlertDialog showCartOpeareDialog(Context context, View.OnClickListener listener) {
		return showOperateDialog(context, R.layout.dialog_cart_operate, listener);
	}

	/**
	 * 订单操作对话框：取消订单按钮
	 */
	public static AlertDialog showOrderOpeareDialog(Context context, View.OnClickListener listener) {
		return showOperateDialog(context, R.layout.dialog_order_operate, listener);
	}

	/**
	 * 网络错误对话框：重试、取消
	 */
	public static AlertDialog showNetErrorDialog(Context context, View.OnClickListener retryListener,
			View.OnClickListener cancelListener) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setContentView(R.layout.dialog_net_error);
		// The layout must contain both ids, or findViewById returns null and this call throws.
		dialog.findViewById(R.id.net_error_retry).setOnClickListener(retryListener);
		dialog.findViewById(R.id.net_error_cancel).setOnClickListener(cancelListener);
		return dialog;
	}

	private static AlertDialog showOperateDialog(Context context, int layout, View.OnClickListener listener) {
		AlertDialog dialog = new AlertDialog.Builder(context).create();
		dialog.show();
		dialog.setContentView(layout);
		// Both operate layouts need a view with id operate_button. Without one, findViewById
		// returns null and this throws.
		dialog.findViewById(R.id.operate_button).setOnClickListener(listener);
		return dialog;
	}
}
