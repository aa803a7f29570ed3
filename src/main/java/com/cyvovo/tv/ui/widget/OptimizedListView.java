/*
 * Keeps a SyncImageLoader locked while the list is dragged or flung. When scrolling stops, it
 * limits loading to the visible rows and unlocks the loader. It also reports reaching the end of
 * the list to an OnScrollLastRowListener, both when scrolling stops on the last row and when
 * DPAD_DOWN is pressed on the last selected item.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.AbsListView;
import android.widget.ListView;

import com.cyvovo.tv.utils.LogCat;
import com.cyvovo.tv.utils.SyncImageLoader;

public class OptimizedListView extends ListView implements AbsListView.OnScrollListener {
	private OnScrollLastRowListener mScrollLastRowListener;
	public boolean addDataLock;
	private SyncImageLoader imageLoader;

	public OptimizedListView(Context context) {
		this(context, null);
	}

	public OptimizedListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnScrollListener(this);
	}

	public void setSyncImageLoader(SyncImageLoader imageLoader) {
		this.imageLoader = imageLoader;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}
	/**
     * 当滚动状态改变时调用 
     */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case OnScrollListener.SCROLL_STATE_IDLE:// 当不滚动时
			setLoadLimit();
			// 判断滚动的最后一行
			if (view.getLastVisiblePosition() == (view.getCount() - 1)) {
				if (mScrollLastRowListener != null) {
					mScrollLastRowListener.onScrollLastRow(true, 0);
				}

			}
			break;
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:// 视图滚动
			if(imageLoader!=null){
				imageLoader.lock();
			}
			
			break;
		case OnScrollListener.SCROLL_STATE_FLING:// 快速触摸滚动
			if(imageLoader!=null){
				imageLoader.lock();
			}
			
			break;
		default:
			break;
		}
	}

	/**
	 * Needs an image loader to have been set, because it is used without a null check; the end row
	 * is clamped to the last index.
	 */
	public void setLoadLimit() {
		int start = getFirstVisiblePosition();
		int end = getLastVisiblePosition();
		if (end >= getCount()) {
			end = getCount() - 1;
		}
		imageLoader.setLoadLimit(start, end);
		imageLoader.unlock();
	}

	/**
	 * 设置listView滚动在最后一个元素的监听
	 * 
	 * @param scrollLastRowListener
	 */
	public void setOnScrollLastRowListener(OnScrollLastRowListener scrollLastRowListener) {
		this.mScrollLastRowListener = scrollLastRowListener;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// addDataLock makes the key path fire only once. Nothing in this class clears it, so its
		// owner must reset it before another load can be requested.
		if (!addDataLock && getSelectedItemPosition() == getAdapter().getCount() - 1) {
			if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
				addDataLock = true;
				LogCat.e("onKeyDown-->加载数据");
				setLoadLimit();
				if (mScrollLastRowListener != null) {
					mScrollLastRowListener.onScrollLastRow(true, getLastVisiblePosition());
				}
			}
		}

		return super.onKeyDown(keyCode, event);
	}

	/** 滚动到最后一行的监听 */
	public interface OnScrollLastRowListener {
		/**
		 * 滚动到最后一行时的监听事件
		 * @param flag 是否加载数据
		 * @param position 当前所在的位置
		 */
		void onScrollLastRow(boolean flag, int position);
	}

}
