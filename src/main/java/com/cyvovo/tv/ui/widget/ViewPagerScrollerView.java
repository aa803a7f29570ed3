package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off; pages then change only through setCurrentItem, as the
 * remote's keys do.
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
}
