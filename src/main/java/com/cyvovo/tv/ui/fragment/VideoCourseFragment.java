/*
 * Hosts a row of video-category tabs over a pager of VideoListFragment pages. On a show with no
 * category list it requests one, and the reply goes to a listener object built with this fragment.
 * Once classList has been set, later shows rebuild the tabs from it and re-attach the stored pager
 * adapter without a new request. Visited positions in loadedIndexes and currentPosition survive
 * recreation through the saved state, and onActivityCreated puts back the child pages the fragment
 * manager restored. The static getters and setters let listener objects read and replace this
 * shared state.
 */
package com.cyvovo.tv.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.android.volley.Request;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.VideoListViewPagerAdapter;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.http.HttpRequest;
import com.cyvovo.tv.http.RequestParam;
import com.cyvovo.tv.http.response.VideoClassResponse;
import com.cyvovo.tv.ui.widget.RadioGroupStatusView;
import com.cyvovo.tv.ui.widget.ViewPagerScrollerView;
import com.cyvovo.tv.utils.DialogUtils;
import com.cyvovo.tv.utils.LogCat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.VideoCourseTabListener;
import unnamed.VideoCoursePageListener;
import unnamed.VideoCourseClassListener;
import unnamed.VideoCourseLeftKeyListener;
import unnamed.VideoCourseRightKeyListener;
import unnamed.VideoCourseSelectRunnable;

public class VideoCourseFragment extends BaseFragment {
	private RadioGroupStatusView tabGroup;
	private ViewPagerScrollerView viewPager;
	private ArrayList<VideoListFragment> fragments;
	private ArrayList<VideoClassResponse> classList;
	private VideoListViewPagerAdapter pagerAdapter;
	private AlertDialog loadingDialog;
	private int currentPosition;
	/**
	 * Visited page positions kept as decimal digits appended one after another, e.g. positions 0,
	 * 1 and 2 give "012"; membership is tested with contains on this text.
	 */
	private StringBuffer loadedIndexes = new StringBuffer();
	/**
	 * Filled in onDestroyView with the positions whose pages were still added at that moment.
	 */
	private ArrayList<Integer> destroyedIndexes;

	public VideoCourseFragment() {
	}

	// 供监听器访问的静态方法
	public static RadioGroupStatusView getTabGroup(VideoCourseFragment fragment) {
		return fragment.tabGroup;
	}

	public static AlertDialog getLoadingDialog(VideoCourseFragment fragment) {
		return fragment.loadingDialog;
	}

	public static void setFragments(VideoCourseFragment fragment,
			ArrayList fragments) {
		fragment.fragments = fragments;
	}

	public static ArrayList getFragments(VideoCourseFragment fragment) {
		return fragment.fragments;
	}

	public static void setClassList(VideoCourseFragment fragment,
			ArrayList classList) {
		fragment.classList = classList;
	}

	public static ArrayList<VideoClassResponse> getClassList(VideoCourseFragment fragment) {
		return fragment.classList;
	}

	public static void setPagerAdapter(VideoCourseFragment fragment,
			VideoListViewPagerAdapter pagerAdapter) {
		fragment.pagerAdapter = pagerAdapter;
	}

	public static VideoListViewPagerAdapter getPagerAdapter(
			VideoCourseFragment fragment) {
		return fragment.pagerAdapter;
	}

	public static ViewPagerScrollerView getViewPager(
			VideoCourseFragment fragment) {
		return fragment.viewPager;
	}

	public static void setCurrentPosition(VideoCourseFragment fragment,
			int currentPosition) {
		fragment.currentPosition = currentPosition;
	}

	public static int getCurrentPosition(VideoCourseFragment fragment) {
		return fragment.currentPosition;
	}

	public static StringBuffer getLoadedIndexes(VideoCourseFragment fragment) {
		return fragment.loadedIndexes;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.video_course_fragment, container,
				false);
		tabGroup = (RadioGroupStatusView) view.findViewById(R.id.video_type);
		viewPager = (ViewPagerScrollerView) view
				.findViewById(R.id.video_viewpager);
		return view;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Only on recreation: state is rebuilt from the bundle and from the child pages the
		// fragment manager restored by itself.
		if (savedInstanceState != null) {
			Activity activity = getActivity();
			if (activity == null) {
				return;
			}
			FragmentManager fm = getChildFragmentManager();
			if (fm == null) {
				return;
			}
			// 获取已经显示过的页面集合。
			String saveIndex = savedInstanceState.getString("saveindex");
			if (saveIndex != null) {
				// 判断一下避免重复加入。
				if (!loadedIndexes.toString().contains(saveIndex)) {
					loadedIndexes.append(saveIndex);
				}
			}
			// Falls back to the first page when the key is missing.
			currentPosition = savedInstanceState.getInt("curFragmentPosition",
					0);

			Bundle b;
			int position, typeSize;
			if (fragments != null) {
				LogCat.e("fragArr is size:" + fragments.size());
			}
			// Restored children are matched to their slot by the position argument each page
			// carries; pages without arguments or with position -1 are skipped.
			List<Fragment> fragList = fm.getFragments();
			if (fragList != null) {
				for (Fragment fragment : fragList) {
					if (fragment instanceof VideoListFragment) {
						b = fragment.getArguments();
						if (b != null) {
							position = b.getInt("position", -1);
							if (position != -1) {
								typeSize = b.getInt("typesize", -1);
								// The list is sized by the first restored page's typesize and
								// padded with nulls so set can target any slot, e.g. typesize 4
								// gives four nulls and a page at position 2 fills index 2; later
								// pages reuse that list.
								if (typeSize > -1 && fragments == null) {
									fragments = new ArrayList<VideoListFragment>(
											typeSize);
									for (int i = 0; i < typeSize; i++) {
										fragments.add(null);
									}
									LogCat.e("typesize is size:" + typeSize);
								}
								if (position < typeSize) {
									fragments.set(position,
											(VideoListFragment) fragment);
								}
								if (!loadedIndexes.toString().contains(
										position + "")) {
									loadedIndexes.append(position);
								}
							}
						}
					}
				}
			}
			// A zero-sized list is turned back into null, so later code sees it the same as no
			// pages.
			if (fragments != null && fragments.size() <= 0) {
				fragments = null;
			}
		}
		// Reached on fresh creation and after a restore, but the early returns above skip it when
		// the activity or fragment manager is null.
		viewPager.setIsTouchScroller(false);
		bindListeners();
	}

	@Override
	public void show() {
		// Marks the current page and the next one as visited before loading, e.g. currentPosition
		// 2 appends "2" and "3" if they are absent.
		if (!loadedIndexes.toString().contains(currentPosition + "")) {
			loadedIndexes.append(currentPosition);
		}
		if (!loadedIndexes.toString().contains(currentPosition + 1 + "")) {
			loadedIndexes.append(currentPosition + 1);
		}
		loadVideoTypes();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		// Written under the same keys that onActivityCreated reads back after recreation.
		outState.putString("saveindex", loadedIndexes.toString());
		outState.putInt("curFragmentPosition", currentPosition);
		super.onSaveInstanceState(outState);
	}

	private void bindListeners() {
		tabGroup.setOnCheckedChangeListener(new VideoCourseTabListener(this));
		viewPager.setOnPageChangeListener(new VideoCoursePageListener(this));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (fragments != null) {
			VideoListFragment fragment;
			// A fresh list on every view teardown; each page still added is recorded and, when an
			// adapter exists, handed to its destroyItem.
			destroyedIndexes = new ArrayList<Integer>();
			int size = fragments.size();
			for (int i = 0; i < size; i++) {
				fragment = fragments.get(i);
				if (fragment != null && fragment.isAdded()) {
					// 加入到不可见集合。
					destroyedIndexes.add(i);
					// 将其移除出当前的页面。
					if (pagerAdapter != null) {
						pagerAdapter.destroyItem(viewPager, i, fragment);
					}
				}
			}
		}
		View v = getView();
		if (v != null) {

		}
	}

	/**
	 * 加载视视频分类列表
	 */
	private void loadVideoTypes() {
		if (classList == null) {
			// A new dialog is opened only if none exists or the existing one is hidden, so
			// repeated shows during a slow request do not stack dialogs.
			if (loadingDialog != null && loadingDialog.isShowing() == false
					|| loadingDialog == null) {
				loadingDialog = DialogUtils.showLoading(getActivity());
			}
			RequestParam rp = new RequestParam();
			rp.setMethod(Request.Method.GET);
			rp.setUrl("http://mobile.shop.example/api/query/getVideosType.json");
			Map<String, String> map = new HashMap<String, String>();
			map.put("system_version", "1");
			rp.setParams(map);
			HttpRequest.getJSONByVolley(getActivity(), rp,
					new VideoCourseClassListener(this));
		} else {
			LogCat.e("视频列表  --> 复用");
			int size = classList.size();
			if (size > 0) {
				RadioButton rb;
				VideoClassResponse vcr;
				for (int i = 0; i < size; i++) {
					vcr = classList.get(i);
					// Existing tab buttons are reused by index and only missing ones are inflated,
					// so a second show does not add duplicate tabs.
					rb = (RadioButton) tabGroup.getChildAt(i);
					if (rb == null) {
						rb = (RadioButton) LayoutInflater.from(getActivity())
								.inflate(R.layout.tab_button, null);
						tabGroup.addView(rb);
					}
					rb.setText(vcr.NAME);
					// Each button's id is its index plus 273, so ids are distinct and follow tab
					// order.
					rb.setId(i + 273);
					// 恢复状态
					if (i == currentPosition) {
						rb.setChecked(true);
					}
					// Only the first and last tabs get key listeners; with a single tab it gets
					// only the left one, because the i == 0 branch is tested first.
					if (i == 0) {
						rb.setOnKeyListener(new VideoCourseLeftKeyListener(
								this));
					} else if (i == size - 1) {
						rb.setOnKeyListener(new VideoCourseRightKeyListener(
								this));
					}
				}
			} else {
				// With an empty list no adapter is attached and no selection is posted.
				return;
			}
			viewPager.setAdapter(pagerAdapter);
			// Posted rather than run directly, so it runs from the UI thread's queue after this
			// method has returned.
			viewPager.post(new VideoCourseSelectRunnable(this));
		}
	}

	public ArrayList<VideoListFragment> getFragArr() {
		return fragments;
	}

	public void setFragArr(ArrayList<VideoListFragment> fragArr) {
		this.fragments = fragArr;
	}
}
