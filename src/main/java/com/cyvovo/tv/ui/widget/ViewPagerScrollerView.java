package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * ViewPager whose paging by touch and by keys can be turned off; pages then change only through
 * setCurrentItem, as choosing a tab does.
 */
public class ViewPagerScrollerView extends ViewPager {
	private boolean touchScroller = true;

	public ViewPagerScrollerView(Context context) {
		super(context);
	}

	public ViewPagerScrollerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setIsTouchScroller(boolean touchScroller) {
		this.touchScroller = touchScroller;
	}

	public void setPagingEnabled(boolean enabled) {
		setIsTouchScroller(enabled);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		return touchScroller && super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return touchScroller && super.onTouchEvent(event);
	}

	@Override
	public boolean executeKeyEvent(KeyEvent event) {
		return touchScroller && super.executeKeyEvent(event);
	}
}
