/*
 * Shows one video category as a paged grid of 4 columns by 2 rows. On the first show it fetches
 * the list over HTTP, and on later shows it rebuilds the grid from the list it already holds. The
 * list, page count, focus index, loading dialog and grid view are kept in fields that the listener
 * objects bound in bindListeners read and write through the static methods below. setVideoId must
 * supply the category id before show runs, and the id is also saved to and restored from instance
 * state. requestAddClicks raises an item's count locally and posts an increment, and the next
 * onResume copies that count into the focused cell.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.VideoListAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.VideoListResponse;
import com.cyvovo.tv.ui.widget.ProductListView;
import com.cyvovo.tv.ui.widget.RadioGroupStatusView;
import com.cyvovo.tv.utils.AlertUtils;
import com.cyvovo.tv.utils.AnimatorUtils;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import unnamed.EmptyRequestListener;
import unnamed.VideoFocusChangeListener;
import unnamed.VideoGridItemClickListener;
import unnamed.VideoKeyDownListener;
import unnamed.VideoListRequestListener;
import unnamed.VideoPageChangeListener;

public class VideoListFragment extends BaseFragment {

	/**
	 * Passed with rowCount to setGridLayout, so each grid page has 4 columns and 2 rows.
	 */
	private final int columnCount = 4;
	private final int rowCount = 2;
	/**
	 * Index into the whole videoList, not into the current page, so onResume has to convert it to
	 * a position on the visible page.
	 */
	private int focusIndex;
	private int pageCount;
	private String videoId;
	private String videoName;
	/**
	 * Shown while the list request runs, and cancelled by loadVideos when it rebuilds the grid
	 * from the held list.
	 */
	private AlertDialog loadingDialog;
	private AnimatorUtils animatorUtils;
	private ProductListView listView;
	private ArrayList<VideoListResponse> videoList;
	private RadioGroupStatusView statusView;
	/**
	 * Set from outside the fragment, so the next onResume refreshes the click text of the focused
	 * cell and then clears the flag.
	 */
	public boolean isAddClickNums;

	// Accessors used by the listener classes
	public static ProductListView getListView(VideoListFragment fragment) {
		return fragment.listView;
	}

	public static String getVideoName(VideoListFragment fragment) {
		return fragment.videoName;
	}

	public static AlertDialog getLoadingDialog(VideoListFragment fragment) {
		return fragment.loadingDialog;
	}

	public static AnimatorUtils getAnimatorUtils(VideoListFragment fragment) {
		return fragment.animatorUtils;
	}

	public static void setVideoList(VideoListFragment fragment, ArrayList videoList) {
		fragment.videoList = videoList;
	}

	public static ArrayList getVideoList(VideoListFragment fragment) {
		return fragment.videoList;
	}

	public static void setPageCount(VideoListFragment fragment, int pageCount) {
		fragment.pageCount = pageCount;
	}

	public static int getPageCount(VideoListFragment fragment) {
		return fragment.pageCount;
	}

	public static RadioGroupStatusView getStatusView(VideoListFragment fragment) {
		return fragment.statusView;
	}

	public static void setFocusIndex(VideoListFragment fragment, int focusIndex) {
		fragment.focusIndex = focusIndex;
	}

	public static void requestAddClicks(VideoListFragment fragment, String id, int index) {
		fragment.requestAddClicks(id, index);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		listView = (ProductListView) inflater.inflate(R.layout.fragment_product_list, container, false);
		return listView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The saved id is used only when no id is set yet, so a value passed to setVideoId before
		// recreation wins over the saved one.
		if (savedInstanceState != null && TextUtils.isEmpty(videoId)) {
			videoId = savedInstanceState.getString("videoId");
		}
		animatorUtils = new AnimatorUtils();
		listView.setGridLayout(columnCount, rowCount);
		listView.init();
		listView.setGridSpace(0, 0);
		bindListeners();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putString("videoId", videoId);
		super.onSaveInstanceState(outState);
	}

	public void setRadioGroupStatusView(RadioGroupStatusView statusView) {
		this.statusView = statusView;
	}

	@Override
	public void show() {
		// Without a category id nothing is requested, and a toast reports that the category data
		// could not be loaded.
		if (TextUtils.isEmpty(videoId)) {
			AlertUtils.toastInfo(getActivity(), "获取视频分类数据失败！");
		} else {
			loadVideos();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isAddClickNums) {
			LogCat.e("onResume --  isAddClickNums");
			// The page index is treated as 1-based. For example, focusIndex 10 on page 2 with a
			// page maximum of 8 gives 10 - 1 * 8 = 2, the third view on the page.
			int selectedIndex = focusIndex - (listView.gridPageView.gridGetCurPageIndex() - 1) * listView.gridPageView.gridGetMaxPageCount();
			ArrayList<View> itemViews = listView.gridPageView.gridGetCurPageViews();
			// The bounds check skips the update when the focused item is not on the page now
			// shown.
			if (itemViews != null && selectedIndex >= 0 && selectedIndex < itemViews.size()) {
				TextView tvClickNum = (TextView) itemViews.get(selectedIndex).findViewById(R.id.info);
				// focusIndex must also fall inside videoList before its CLICKS value is read.
				if (tvClickNum != null && focusIndex >= 0 && focusIndex < videoList.size()) {
					tvClickNum.setText(videoList.get(focusIndex).CLICKS);
				}
			}
			// The flag is cleared even when no cell could be updated, so the refresh is tried only
			// once.
			isAddClickNums = false;
		}
	}

	private void bindListeners() {
		listView.setGridItemOnFocusListener(new VideoFocusChangeListener(this, null));
		listView.setOnPageChangedListener(new VideoPageChangeListener(this));
		listView.setOnGridItemClickedListener(new VideoGridItemClickListener(this));
		listView.gridPageView.setOnKeyDownEventListener(new VideoKeyDownListener(this));
	}

	/**
	 * The local CLICKS string goes up by one before the request is sent and whatever the request
	 * returns, so "41" becomes "42". An empty count is left as it is, but the request is still
	 * sent.
	 */
	private void requestAddClicks(String id, int index) {
		String clicks = videoList.get(index).CLICKS;
		if (!TextUtils.isEmpty(clicks)) {
			int clicknum = Integer.parseInt(clicks);
			videoList.get(index).CLICKS = String.valueOf(clicknum + 1);
		}
		RequestParam httpParam = new RequestParam();
		httpParam.setMethod(1);
		httpParam.setUrl(HttpUrl.URL_ADD_HOME_CLICK_NUM);
		Map<String, String> param = new HashMap<String, String>();
		// The server gets the item id and a fixed type of "2".
		param.put("id", id);
		param.put("type", "2");
		httpParam.setParams(param);
		HttpRequest.getJSONByVolley(getActivity(), httpParam, new EmptyRequestListener(this));
	}

	public void setVideoId(String vId, String vName) {
		this.videoId = vId;
		this.videoName = vName;
	}

	/**
	 * A null videoList means nothing is held yet, so the list is fetched with videoId as the
	 * "type" parameter. Otherwise the grid is rebuilt from videoList and pageCount, and any
	 * loading dialog is closed.
	 */
	private void loadVideos() {
		if (videoList == null) {
			// A new dialog is created only when none exists or the current one is not showing, so
			// two loading dialogs never stack.
			if (loadingDialog == null || !loadingDialog.isShowing() || loadingDialog == null) {
				loadingDialog = DialogUtils.showLoading(getActivity());
			}
			RequestParam param = new RequestParam();
			param.setMethod(0);
			param.setUrl(HttpUrl.URL_GET_VEDIO_LIST);
			Map<String, String> params = new HashMap<String, String>();
			params.put("type", videoId);
			param.setParams(params);
			HttpRequest.getJSONByVolley(getActivity(), param, new VideoListRequestListener(this));
		} else {
			listView.initGridView();
			VideoListAdapter adapter = new VideoListAdapter(getActivity(), videoList, true, listView);
			adapter.isFirstLoad = false;
			listView.setPageCount(pageCount);
			listView.setAdapter(adapter);
			if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.cancel();
			}
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The list is emptied and set to null so that the next show after the view is recreated
		// fetches it again instead of using the old data.
		if (videoList != null) {
			videoList.clear();
			videoList = null;
		}
	}
}
