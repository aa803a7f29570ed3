/*
 * Moves sideways by whole multiples of its own width: index 3 with width 200 gives translationX
 * 600, and before layout the width is 0 so nothing moves.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 焦点阴影：在一行等宽的格子间移动，停在获得焦点的格子下
 */
public class TransShadowView extends View {

	public TransShadowView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 移到第 index 个格子
	 */
	public void toTargetByIndex(int index) {
		setTranslationX(index * getWidth());
	}
}
