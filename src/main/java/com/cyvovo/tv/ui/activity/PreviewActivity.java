/*
 * Runs the launch screen: it checks the network, asks the server for the latest version, and
 * either shows an update dialog or requests an initial session cookie before moving on to
 * MainActivity. Each step is chained through listener classes built with this activity, which call
 * back through the static bridge methods into the private logic. readyToProceed and startTime gate
 * the hand-off: enterMainWhenReady starts MainActivity only once 3000 ms have passed and the flag
 * is true, and otherwise schedules a once-per-second retry. With no network, only the error dialog
 * is shown and no request is sent.
 */
package com.cyvovo.tv.ui.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.Request.Method;
import com.cyvovo.tv.R;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.UpdateResponse;
import com.cyvovo.tv.ui.fragment.UpDateFragment;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.DownLoadFileUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.PreviewCancelClickListener;
import unnamed.PreviewCookieInitListener;
import unnamed.PreviewDismissListener;
import unnamed.PreviewDownloadProgressListener;
import unnamed.PreviewRetryClickListener;
import unnamed.PreviewStartRunnable;
import unnamed.PreviewUpdateDialogDismissListener;
import unnamed.PreviewUpdateRequestListener;

/**
 * 欢迎页面
 */
public class PreviewActivity extends BaseActivity {
	private TextView statusText;
	private UpDateFragment updateFragment;
	private long startTime;
	private ScheduledExecutorService scheduler;
	private DownLoadFileUtils downloader;
	/**
	 * Starts true, is cleared when an update is offered, and is otherwise changed only through
	 * setReadyToProceed.
	 */
	private boolean readyToProceed = true;// 欢迎页是否已经准备好进入主页
	private AlertDialog networkErrorDialog;
	private boolean errorDialogShown;

	public static TextView getStatusText(PreviewActivity p) {
		return p.statusText;
	}

	public static UpDateFragment getUpdateFragment(PreviewActivity p) {
		return p.updateFragment;
	}

	public static void setReadyToProceed(PreviewActivity p, boolean readyToProceed) {
		p.readyToProceed = readyToProceed;
	}

	public static AlertDialog getNetworkErrorDialog(PreviewActivity p) {
		return p.networkErrorDialog;
	}

	public static void setErrorDialogShown(PreviewActivity p, boolean errorDialogShown2) {
		p.errorDialogShown = errorDialogShown2;
	}

	public static boolean isErrorDialogShown(PreviewActivity p) {
		return p.errorDialogShown;
	}

	@Override
	public void onCreateChild(Bundle savedInstanceState) {
		super.onCreateChild(savedInstanceState);
		setContentView(R.layout.activity_preview);
	}

	@Override
	protected void initView() {
		statusText = (TextView) findViewById(R.id.activity_preview_text);
	}

	@Override
	public void init() {
		// Created here so that bindEvent can attach the progress listener and the update fragment
		// can share the same instance; init must therefore run before bindEvent.
		downloader = new DownLoadFileUtils();
		if (!DataUtils.isNetworkConnected(this)) {
			showNetworkErrorDialog();
		} else {
			// 开始计时
			startTime = System.currentTimeMillis();
			// 开始检查最新版本
			requestLatestVersion();
			DataUtils.setNetworkStatus(getApplication());
		}

	}

	/**
	 * 弹出网络error对话框
	 */
	private void showNetworkErrorDialog() {
		// A dialog that exists but is hidden is shown again; when none exists yet, or the current
		// one is showing, a new one is built with retry and cancel handlers and a dismiss
		// listener.
		if (networkErrorDialog != null && !networkErrorDialog.isShowing()) {
			networkErrorDialog.show();
		} else {
			networkErrorDialog = DialogUtils.showNetErrorDialog(this,
					new PreviewRetryClickListener(this), new PreviewCancelClickListener(this));

			networkErrorDialog.setOnDismissListener(new PreviewDismissListener(this));
		}
	}

	@Override
	protected void bindEvent() {
		downloader.setOnDownLoadProgressListener(new PreviewDownloadProgressListener(this));
	}

	/**
	 * 获取最新App版本，更新
	 */
	private void requestLatestVersion() {
		statusText.setText("正在检测最新版本…");
		RequestParam param = new RequestParam();
		param.setMethod(Method.GET);
		param.setUrl(HttpUrl.URL_CHECK_VERSION_UPDATE);

		HttpRequest.getJSONByVolley(this, param, new PreviewUpdateRequestListener(this));
	}

	public static void dispatchVersionResponse(PreviewActivity p, Object data) {
		p.handleVersionResponse(data);
	}

	private void handleVersionResponse(Object data) {
		UpdateResponse response = (UpdateResponse) data;
		// The server version string is parsed as a double and compared with the installed version,
		// so "1.2" against an installed 1.1 offers the update.
		double newVersion = Double.parseDouble(response.getVersionnum());
		try {
			if (DataUtils.getAppVersion(PreviewActivity.this) < newVersion) {

				// 检测到更新后阻止正常程序流程
				readyToProceed = false;
				updateFragment = UpDateFragment.newInstance(response);
				updateFragment.setDownLoadFileUtils(downloader);
				updateFragment.show(getSupportFragmentManager(), "updatefragment");

				// 更新窗口消失回调
				updateFragment.setDialogDismissListener(new PreviewUpdateDialogDismissListener(this));
			} else {
				// When the app is up to date, the flow goes straight to requesting the session
				// cookie.
				initializeSession();
			}
		} catch (PackageManager.NameNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	public static void startInitialization(PreviewActivity p) {
		p.proceedWithoutUpdate();
	}

	private void proceedWithoutUpdate() {
		initializeSession();
	}
	
	public static void checkEnterMainWhenReady(PreviewActivity p) {
		p.enterMainWhenReady();
		
	}

	/**
	 * 准备好，开启任务
	 */
	private void enterMainWhenReady() {
		// If a call comes 1200 ms after startTime, or before readyToProceed is true, it creates
		// one single-thread scheduler that runs PreviewStartRunnable immediately and then every
		// second; later calls while it is still not ready return without creating another.
		if (!(System.currentTimeMillis() >= startTime + 3000 && readyToProceed)) {
			if (scheduler == null) {
				scheduler = Executors.newScheduledThreadPool(1);
				scheduler.scheduleAtFixedRate(new PreviewStartRunnable(this), 0, 1, TimeUnit.SECONDS);
			}
			return;
		}
		// Stops the periodic retry once the hand-off conditions hold.
		if (scheduler != null)
			scheduler.shutdown();
		// After finish() the activity reports it is finishing, so a repeated call does not start
		// MainActivity a second time.
		if (!isFinishing()) {
			Intent intent = new Intent(this, MainActivity.class);
			startActivity(intent);
			finish();
		}
	}
	
	public static void initializeSessionFromCallback(PreviewActivity p) {
		p.initializeSession();
		
	}

	/**
	 * 向服务器请求获取初始化cookie
	 */
	private void initializeSession() {
		statusText.setText("正在初始化…");

		RequestParam param = new RequestParam();
		param.setMethod(Method.GET);
		param.setUrl(HttpUrl.URL_GENERATE_SESSION);

		// IS_PHONE is put first and the stored cookies are added after it with putAll, so a stored
		// cookie with the same key would replace it.
		Map<String, String> params = new HashMap<String, String>();
		//自定义参数
		params.put("IS_PHONE", "1");
		params.putAll(SettingSharedPreference.getSharedPreferenceUtils(this).getSLinkdataCookie());

		param.setParams(params);
		HttpRequest.getJSONByVolley(this, param, new PreviewCookieInitListener(this));
	}
}
