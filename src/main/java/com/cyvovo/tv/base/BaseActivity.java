/*
 * Base activity that fixes the creation order for subclasses. onCreateChild, initView, init and
 * bindEvent run in that sequence after super.onCreate, and each is empty here for overriding. It
 * installs a CrashHandler on every resume and reports resume and pause to Umeng analytics. It
 * keeps a download-complete receiver registered from onCreate to onDestroy.
 */
package com.cyvovo.tv.base;

import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.umeng.analytics.MobclickAgent;
import com.cyvovo.tv.receiver.DownLoadCompleteReceiver;
import com.cyvovo.tv.utils.CrashHandler;

public class BaseActivity extends FragmentActivity
{
	private CrashHandler crashHandler;
	private DownLoadCompleteReceiver downloadReceiver;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		crashHandler = new CrashHandler(this);
		onCreateChild(savedInstanceState);
		initView();
		init();
		bindEvent();
		// Only broadcasts carrying exactly this action string reach the receiver.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.cyvovo.tvclient.utils.DownLoadFileUtils");
		downloadReceiver = new DownLoadCompleteReceiver();
		registerReceiver(downloadReceiver, intentFilter);
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		// 未捕获的异常交给前台界面的 CrashHandler：提示后重启
		Thread.setDefaultUncaughtExceptionHandler(crashHandler);
		MobclickAgent.onResume(this);
		doResume();
	}
	
	/**
	 * Hook run at the end of every onResume, after the crash handler and analytics calls.
	 */
	public void doResume()
	{
		
	}
	
	@Override
	public void onPause()
	{
		super.onPause();
		MobclickAgent.onPause(this);
	}
	
	public void onCreateChild(Bundle savedInstanceState)
	{
		
	}
	
	protected void initView()
	{
		
	}
	
	protected void init()
	{
		
	}
	
	protected void bindEvent()
	{
		
	}
	
	public void registerActivity(String activityName)
	{
		crashHandler.reStartActivity(activityName);
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Guards against onCreate having stopped before the receiver was assigned.
		if (downloadReceiver != null)
		{
			unregisterReceiver(downloadReceiver);
		}
	}
	
}
