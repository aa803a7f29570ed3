/*
 * A Scroller that ignores the duration callers pass to startScroll and uses mDuration instead: 500
 * ms unless setmDuration changes it.
 */
package com.cyvovo.tv.view.animation;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

/**
 * 固定时长的滚动器，用于 ViewPager 翻页
 */
public class FixedSpeedScroller extends Scroller {
	private int mDuration = 500;

	public FixedSpeedScroller(Context context, Interpolator interpolator) {
		super(context, interpolator);
	}

	public void setmDuration(int duration) {
		mDuration = duration;
	}

	@Override
	public void startScroll(int startX, int startY, int dx, int dy, int duration) {
		// A new mDuration affects only scrolls started after it is set.
		super.startScroll(startX, startY, dx, dy, mDuration);
	}
}
