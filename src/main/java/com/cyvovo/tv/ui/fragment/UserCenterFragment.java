/*
 * Shows the user-center screen: a grid built from six menu labels, plus a header with avatar,
 * name, level and points views. On every resume it sends a session check carrying the stored
 * cookie values, and the reply goes to a listener object built with this fragment. The static
 * accessors and invoke methods let such listener objects reach the private views and start the
 * user-info or logout requests. Views are looked up in onCreateView and the grid is wired in
 * onActivityCreated, so that order must hold. onStop cancels pending logout and user-info requests
 * by their address.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.UserCenterAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.ui.widget.GridScrollView;
import com.cyvovo.tv.utils.AnimatorUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.util.HashMap;
import java.util.Map;

import unnamed.UserAuthListener;
import unnamed.UserKeyEventListener;
import unnamed.UserGridClickListener;
import unnamed.UserInfoListener;
import unnamed.UserCenterLogoutListener;

public class UserCenterFragment extends BaseFragment {
	private GridScrollView gridView;
	private AnimatorUtils animatorUtils;
	/**
	 * Labels handed unchanged to the grid adapter in setupGrid.
	 */
	private String[] menuItems = { "收藏", "浏览记录", "订单记录", "购物车", "登录", "注销" };
	// 加载图片
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;

	private RelativeLayout userInfoLayout;
	/**
	 * Assigned only in requestLogout, so it stays null until a logout has been started, and
	 * readers going through getLoadingDialog must allow for that.
	 */
	private AlertDialog loadingDailog;

	private ImageView userAvatar;
	private TextView userName;
	private TextView userLevel;
	private TextView userPoint;

	private final int requestCode = 1000;

	private final int refreshDelay = 500;

	public UserCenterFragment() {
	}

	// 供监听器访问的静态方法
	public static GridScrollView getGridView(UserCenterFragment fragment) {
		return fragment.gridView;
	}

	public static RelativeLayout getUserInfoLayout(UserCenterFragment fragment) {
		return fragment.userInfoLayout;
	}

	public static AlertDialog getLoadingDialog(UserCenterFragment fragment) {
		return fragment.loadingDailog;
	}

	/**
	 * animatorUtils, imageLoader and displayOptions are assigned only in onActivityCreated, so
	 * these three accessors return null before then; the view accessors are filled earlier, in
	 * onCreateView.
	 */
	public static AnimatorUtils getAnimatorUtils(UserCenterFragment fragment) {
		return fragment.animatorUtils;
	}

	public static ImageView getUserAvatar(UserCenterFragment fragment) {
		return fragment.userAvatar;
	}

	public static TextView getUserName(UserCenterFragment fragment) {
		return fragment.userName;
	}

	public static TextView getUserLevel(UserCenterFragment fragment) {
		return fragment.userLevel;
	}

	public static TextView getUserPoint(UserCenterFragment fragment) {
		return fragment.userPoint;
	}

	public static ImageLoader getImageLoader(UserCenterFragment fragment) {
		return fragment.imageLoader;
	}

	public static DisplayImageOptions getDisplayOptions(
			UserCenterFragment fragment) {
		return fragment.displayOptions;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself.
		View view = inflater.inflate(R.layout.user_center_fragment, container,
				false);
		gridView = (GridScrollView) view.findViewById(R.id.user_center_grid);
		userInfoLayout = (RelativeLayout) view.findViewById(R.id.ucl);
		userAvatar = (ImageView) view.findViewById(R.id.uc_ava);
		userName = (TextView) view.findViewById(R.id.uc_name);
		userLevel = (TextView) view.findViewById(R.id.uc_level);
		userPoint = (TextView) view.findViewById(R.id.uc_points);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		animatorUtils = new AnimatorUtils();
		imageLoader = ImageLoader.getInstance();
		// One options object for all header images: cached in memory and on disc, decoded as
		// RGB_565, with the same loading drawable shown while loading, on failure and for an empty
		// URI.
		displayOptions = new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisc(true).bitmapConfig(Bitmap.Config.RGB_565)
				.showImageOnLoading(R.drawable.img_loading)
				.showImageOnFail(R.drawable.img_loading)
				.showImageForEmptyUri(R.drawable.img_loading).build();
		// Both calls dereference gridView, which onCreateView has already assigned by this point
		// in the lifecycle.
		setupGrid();
		setupListeners();

	}

	/**
	 * Does nothing here; this screen re-checks its state from onResume instead.
	 */
	@Override
	public void show() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so the session is checked again each time the screen comes back
		// into view.
		checkSession();
	}

	/**
	 * 校验用户是否已经登录
	 */
	private void checkSession() {
		requestSessionAuth();
	}

	private void requestSessionAuth() {
		RequestParam rp = new RequestParam();
		rp.setMethod(Request.Method.GET);
		rp.setUrl("http://authentication.shop.example/api/web/query/sessionAuth.json");
		Map<String, String> map = new HashMap<String, String>();
		map.put("IS_PHONE", "1");
		map.put("CHECK_LEVEL", "3");
		// The cookie entries are added after the two fixed values, so a stored cookie key named
		// IS_PHONE or CHECK_LEVEL would overwrite it.
		map.putAll(SettingSharedPreference.getSharedPreferenceUtils(
				getActivity()).getSLinkdataCookie());
		rp.setParams(map);
		// The reply is passed to a listener object constructed with this fragment; this method
		// does not wait for it.
		HttpRequest.getJSONByVolley(getActivity(), rp, new UserAuthListener(
				this));
	}

	private void setupGrid() {
		gridView.gridSetLayout(3, 2);
		gridView.gridSetAdapter(new UserCenterAdapter(getActivity(), menuItems));
	}

	private void setupListeners() {
		// 事件监听
		gridView.setOnKeyDownEventListener(new UserKeyEventListener(this));
		gridView.setOnGridItemClickListener(new UserGridClickListener(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a result code of 1000 triggers a new session check, whatever request code was used.
		if (resultCode == 1000) {
			LogCat.e("onActivityResult");
			checkSession();
		}
	}

	/**
	 * Static entry point so listener objects can start the private user-info request.
	 */
	public static void invokeRequestUserInfo(UserCenterFragment fragment) {
		fragment.requestUserInfo();
	}

	/**
	 * 请求用户信息
	 */
	private void requestUserInfo() {
		RequestParam rp = new RequestParam();
		rp.setMethod(Request.Method.GET);
		rp.setUrl("http://usercenter.shop.example/api/web/query/userInfo.json");
		Map<String, String> map = new HashMap<String, String>();
		// Four info groups are asked for in one comma-separated value; the cookie entries merged
		// next win on any key clash.
		map.put("selectInfo", "mainInfo,levelInfo,point,virtualAccount");
		// 读取私有Cookie中的信息
		map.putAll(SettingSharedPreference.getSharedPreferenceUtils(
				getActivity()).getSLinkdataCookie());
		rp.setParams(map);
		HttpRequest.getJSONByVolley(getActivity(), rp, new UserInfoListener(
				this));
	}

	public static void invokeRequestLogout(UserCenterFragment fragment) {
		fragment.requestLogout();
	}

	/**
	 * 注销
	 */
	private void requestLogout() {
		// Each call opens a new dialog and replaces the stored reference, which getLoadingDialog
		// then returns.
		loadingDailog = DialogUtils.showLoading(getActivity());
		RequestParam rp = new RequestParam();
		rp.setMethod(Request.Method.GET);
		rp.setUrl("http://authentication.shop.example/api/web/query/logout.json");
		// Unlike the other two requests, logout sends no parameter map, so no cookie values go
		// with it.
		HttpRequest.getJSONByVolley(getActivity(), rp,
				new UserCenterLogoutListener(this));
	}

	@Override
	public void onStop() {
		super.onStop();
		// Only the logout and user-info requests are cancelled here; the session-auth request from
		// onResume is not named.
		HttpRequest.stopHttpRequestByUrl(getActivity(),
				"http://authentication.shop.example/api/web/query/logout.json");
		HttpRequest
				.stopHttpRequestByUrl(getActivity(),
						"http://usercenter.shop.example/api/web/query/userInfo.json");
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		View v = getView();
		if (v != null) {

		}
	}
}
