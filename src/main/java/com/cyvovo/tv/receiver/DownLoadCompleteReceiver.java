/*
 * On each broadcast it receives, installs the APK named by the DOWNLOAD_APK_DIC string extra by
 * passing that value to DataUtils.installApk.
 */
package com.cyvovo.tv.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.cyvovo.tv.utils.DataUtils;

/**
 * 后台下载完成后安装新版本
 */
public class DownLoadCompleteReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		DataUtils.installApk(context, intent.getStringExtra("DOWNLOAD_APK_DIC"));
	}
}
