/*
 * Lays out one small square per page in a centered horizontal row and colors the square at the
 * current index white and the rest grey.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 页码指示点：每页一个点，当前页的点高亮
 */
public class TipLoopView extends LinearLayout {
	private static final int TIP_SIZE = 12;
	private static final int TIP_COLOR = 0xFF666666;
	private static final int TIP_SELECTED_COLOR = 0xFFFFFFFF;

	public TipLoopView(Context context) {
		this(context, null);
	}

	public TipLoopView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER);
	}

	/**
	 * 设置点的个数，第一个点高亮
	 */
	public void setTipCount(int count) {
		// Old dots are removed first, so a new count rebuilds the row rather than appending; count
		// 0 leaves it empty.
		removeAllViews();
		for (int i = 0; i < count; i++) {
			View tip = new View(getContext());
			LayoutParams params = new LayoutParams(TIP_SIZE, TIP_SIZE);
			// 6 px margins on both sides leave 12 px between neighbouring 12 px dots.
			params.setMargins(TIP_SIZE / 2, 0, TIP_SIZE / 2, 0);
			addView(tip, params);
		}
		setTipStatusChangeByIndex(0);
	}

	/**
	 * 高亮第 index 个点（从 0 开始）
	 */
	public void setTipStatusChangeByIndex(int index) {
		// An index outside 0..childCount-1 highlights no dot and leaves them all grey.
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).setBackgroundColor(i == index ? TIP_SELECTED_COLOR : TIP_COLOR);
			getChildAt(i).setSelected(i == index);
		}
	}
}
