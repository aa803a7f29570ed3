/*
 * Builds the category tabs and their list pages once the category request returns. A valid list is
 * stored on the fragment. If pages already exist, the list is reconciled with them; on first load,
 * one radio tab and one VideoListFragment are made per category. Each page gets a copy of the
 * fragment arguments plus its position and the category count. Then a new pager adapter is set, a
 * runnable is posted to show the first page, the saved position is re-checked and the loading
 * dialog is closed. Any other result, or a failure, only closes the dialog.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.RadioButton;

import com.android.volley.VolleyError;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.VideoListViewPagerAdapter;
import com.cyvovo.tv.http.OnRequestListener;
import com.cyvovo.tv.http.ResultVo;
import com.cyvovo.tv.http.response.VideoClassResponse;
import com.cyvovo.tv.ui.fragment.VideoCourseFragment;
import com.cyvovo.tv.ui.fragment.VideoListFragment;

import java.util.ArrayList;

public class VideoCourseClassListener implements OnRequestListener {
	
	/**
	 * Fragment whose static accessors hold the category list, pages, tab group and current
	 * position; the tab key listeners and the posted runnable reach it through this field.
	 */
	final VideoCourseFragment videoCourseFragment;

	public VideoCourseClassListener(VideoCourseFragment videoCourseFragment) {
		this.videoCourseFragment = videoCourseFragment;
	}
	
	@Override
	public void onSuccess(Object obj, String taskId) {
		// A ResultVo result is not a category list, and a detached fragment has no activity for
		// inflating tabs, so both cases only close the dialog.
		if (obj != null && !(obj instanceof ResultVo) && videoCourseFragment.isAdded()) {
			VideoCourseFragment.setClassList(videoCourseFragment, (ArrayList<VideoClassResponse>) obj);
			// 添加分类条目并处理分类数据
			int typeSize = VideoCourseFragment.getClassList(videoCourseFragment).size();
			// A non-null page list means an earlier load already built pages, so this branch
			// reuses what exists.
			if (VideoCourseFragment.getFragments(videoCourseFragment) != null) {
				for (int i = 0; i < typeSize; i++) {
					VideoClassResponse videoTypeVo = VideoCourseFragment.getClassList(videoCourseFragment).get(i);
					// When the group already has at least one tab per category, no tab is added;
					// only the current position is refreshed from the checked tab.
					if (VideoCourseFragment.getTabGroup(videoCourseFragment).getChildCount() >= typeSize) {
						VideoCourseFragment.setCurrentPosition(videoCourseFragment, VideoCourseFragment.getTabGroup(videoCourseFragment).getCheckedPosition());
					} else {
						RadioButton tab = (RadioButton) LayoutInflater.from(videoCourseFragment.getActivity()).inflate(R.layout.view_number_radio, null);
						tab.setText(videoTypeVo.NAME);
						// Ids are index + RADIOBUTTON_BASEID; VideoCourseTabListener subtracts the same
						// offset to find the page.
						tab.setId(i + VideoCourseFragment.getTabGroup(videoCourseFragment).RADIOBUTTON_BASEID);
						// Checks the tab of the remembered position, e.g. position 2 checks the
						// third tab.
						if (i == VideoCourseFragment.getCurrentPosition(videoCourseFragment)) {
							tab.setChecked(true);
						}
						// The end tabs get key listeners that stop focus at the row's edges; with
						// a single category only the first-tab listener is set, because the
						// else-if is skipped.
						if (i == 0) {
							tab.setOnKeyListener(new VideoClassTabFirstLeftKeyListener(this));
						} else if (i == typeSize-1) {
							tab.setOnKeyListener(new VideoClassTabLastRightKeyListener(this));
						}
						// Inserting at index i keeps tab order the same as category order.
						VideoCourseFragment.getTabGroup(videoCourseFragment).addView(tab, i);// 添加楼层index
					}
					VideoListFragment videoListFragment;
					// Visited positions are kept as appended digits and searched as text; a match
					// reuses the page already stored at i.
					if (VideoCourseFragment.getLoadedIndexes(videoCourseFragment).toString().contains(i + "")) {// 已有fragment
						videoListFragment = (VideoListFragment) VideoCourseFragment.getFragments(videoCourseFragment).get(i);
					} else {// 没有fragment的情况
						// 初次添加FRAGMENT;
						videoListFragment = new VideoListFragment();
						// Copying the arguments leaves the parent's own Bundle unchanged when the
						// per-page keys are added.
						Bundle bundle = videoCourseFragment.getArguments() != null ? new Bundle(videoCourseFragment.getArguments()) : null;
						if (bundle == null) {
							bundle = new Bundle();
						}
						// Each page learns its own index and the total, e.g. position 1 with
						// typesize 3.
						bundle.putInt("position", i);
						bundle.putInt("typesize", typeSize);
						videoListFragment.setArguments(bundle);
						// set(i) replaces an existing slot, so the page list must already hold at
						// least i + 1 entries.
						VideoCourseFragment.getFragments(videoCourseFragment).set(i, videoListFragment);
					}
					// Every page, reused or new, is bound to the tab group and to this category's
					// id and name.
					videoListFragment.setRadioGroupStatusView(VideoCourseFragment.getTabGroup(videoCourseFragment));
					videoListFragment.setVideoId(videoTypeVo.ID, videoTypeVo.NAME);
				}
			} else {// 没有初始化FRAGMENT
				// First load: the list starts empty with capacity typeSize, and pages are appended
				// in category order, so page index equals tab index.
				VideoCourseFragment.setFragments(videoCourseFragment, new ArrayList(typeSize));
				// With zero categories no tabs or pages are made, but the adapter below is still
				// set over the empty list.
				if (typeSize > 0) {
					for (int i = 0; i < typeSize; i++) {
						VideoClassResponse videoTypeVo = VideoCourseFragment.getClassList(videoCourseFragment).get(i);
						RadioButton tab = (RadioButton) LayoutInflater.from(videoCourseFragment.getActivity()).inflate(R.layout.view_number_radio, null);
						tab.setText(videoTypeVo.NAME);
						tab.setId(i + VideoCourseFragment.getTabGroup(videoCourseFragment).RADIOBUTTON_BASEID);
						if (i == VideoCourseFragment.getCurrentPosition(videoCourseFragment)) {
							tab.setChecked(true);
						}
						if (i == 0) {
							tab.setOnKeyListener(new VideoClassTabInitFirstLeftKeyListener(this));
						} else if (i == typeSize-1) {
							tab.setOnKeyListener(new VideoClassTabInitLastRightKeyListener(this));
						}
						// Appended at the end, in the same order as the categories.
						VideoCourseFragment.getTabGroup(videoCourseFragment).addView(tab);// 添加楼层index
						VideoListFragment videoListFragment = new VideoListFragment();
						Bundle bundle = videoCourseFragment.getArguments() != null ? new Bundle(videoCourseFragment.getArguments()) : null;
						if (bundle == null) {
							bundle = new Bundle();
						}
						bundle.putInt("position", i);
						bundle.putInt("typesize", typeSize);
						videoListFragment.setArguments(bundle);
						videoListFragment.setRadioGroupStatusView(VideoCourseFragment.getTabGroup(videoCourseFragment));
						videoListFragment.setVideoId(videoTypeVo.ID, videoTypeVo.NAME);
						VideoCourseFragment.getFragments(videoCourseFragment).add(videoListFragment);
					}
				}
			}
			// A new adapter is created on every successful load over the current page list,
			// replacing any earlier one.
			VideoCourseFragment.setPagerAdapter(videoCourseFragment, new VideoListViewPagerAdapter(videoCourseFragment.getChildFragmentManager(), VideoCourseFragment.getFragments(videoCourseFragment)));
			VideoCourseFragment.getViewPager(videoCourseFragment).setAdapter(VideoCourseFragment.getPagerAdapter(videoCourseFragment));
			// Posting runs the first-page show on a later pass of the UI message queue, after the
			// adapter has been set.
			VideoCourseFragment.getViewPager(videoCourseFragment).post(new VideoClassShowFirstRunnable(this));
			// Position 0 is handled by the posted runnable; any other saved position is restored
			// by checking its tab.
			if (VideoCourseFragment.getCurrentPosition(videoCourseFragment) != 0) {
				VideoCourseFragment.getTabGroup(videoCourseFragment).setChildChecked(VideoCourseFragment.getCurrentPosition(videoCourseFragment));
			}
			if (VideoCourseFragment.getLoadingDialog(videoCourseFragment) != null && VideoCourseFragment.getLoadingDialog(videoCourseFragment).isShowing()) {
				VideoCourseFragment.getLoadingDialog(videoCourseFragment).cancel();
			}
		} else {
			if (VideoCourseFragment.getLoadingDialog(videoCourseFragment) != null && VideoCourseFragment.getLoadingDialog(videoCourseFragment).isShowing()) {
				VideoCourseFragment.getLoadingDialog(videoCourseFragment).cancel();
			}
		}
	}

	@Override
	public void onError(VolleyError error, String taskId) {
		// A failed request leaves tabs and pages as they were and only closes the dialog.
		if (VideoCourseFragment.getLoadingDialog(videoCourseFragment) != null && VideoCourseFragment.getLoadingDialog(videoCourseFragment).isShowing()) {
			VideoCourseFragment.getLoadingDialog(videoCourseFragment).cancel();
		}
	}
}
