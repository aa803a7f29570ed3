/*
 * Shows a ScrollerLinearView of items inside a RelativeLayout, with one highlight view drawn over
 * the current slot. addChildView creates the highlight and fills the list, and onLayout frames the
 * highlight from the list's item rectangles. A bound listener, given this view, can read the
 * highlight's position through the static accessors and slide it with animateFocusTo.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.nineoldandroids.animation.ObjectAnimator;
import com.cyvovo.tv.R;

import java.util.ArrayList;
import java.util.Iterator;

import unnamed.GalleryFocusToBoundListener;

public class GalleryCenterView extends RelativeLayout {
	private View focusView;
	private ScrollerLinearView listView;
	private int padding = 20;
	private int focusLeft;

	public static ScrollerLinearView getListView(GalleryCenterView galleryCenterView) {
		return galleryCenterView.listView;
	}

	/**
	 * 获取padding的值
	 * @param mGallery
	 * @return
	 */
	public static int getPadding(GalleryCenterView mGallery) {
		return mGallery.padding;
	}
	/**
	 * 获得焦点的坐标x
	 * @param mGallery
	 * @return
	 */
	public static int getFocusLeft(GalleryCenterView mGallery) {
		return mGallery.focusLeft;
	}

	public GalleryCenterView(Context context) {
		this(context, null);
	}

	public GalleryCenterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER_VERTICAL);
		this.listView = new ScrollerLinearView(context);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		this.listView.setLayoutParams(params);
		this.listView.setPadding(this.padding, this.padding, this.padding,this.padding);
		addView(this.listView);
		this.listView.setOnFocusToBoundListener(new GalleryFocusToBoundListener(this));
	}




	/**
	 * 设置目标焦点的移动
	 * @param fromX 当前左边位置
	 * @param toX 下一个位置
	 */
	public static void animateFocusTo(GalleryCenterView mGallery,int fromX, int toX) {
		mGallery.animateFocus(fromX,toX);
	}

	/**
	 * 动画的属性改变器
	 * @param fromX 当前位置
	 * @param toX 移动目标位置
	 */
	private void animateFocus(int fromX, int toX) {
		// Needs the highlight created by addChildView, since focusView is null before then. Every
		// slide takes 600 ms.
		ObjectAnimator translationX = ObjectAnimator.ofFloat(this.focusView,
				"translationX", new float[] { fromX, toX });
		translationX.setDuration(600L);
		translationX.start();
	}

	public <E> void addChildView(ArrayList<E> views) {
		if ((views == null) || (views.size() == 0))
			return;
		// Each non-empty call adds a new highlight, and the field keeps only the latest one.
		// Elements must be Views, or the cast throws.
		this.focusView = new View(getContext());
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				1, 1);
		this.focusView.setLayoutParams(params);
		this.focusView.setBackgroundResource(R.drawable.shape_firstopened_frontbg);
		addView(this.focusView);
		Iterator<E> iterator = views.iterator();
		while (iterator.hasNext()) {
			View v = (View) iterator.next();
			this.listView.addView(v);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top,
			int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Placing the highlight needs at least one item and the highlight, so it is skipped until
		// addChildView has received a non-empty list.
		if (this.focusView == null || this.listView.getChildCount() == 0)
			return;
		int i = this.listView.getChildAt(0).getMeasuredHeight();
		int j = this.listView.getChildCount();
		int k = getPaddingTop() + this.listView.getPaddingTop();

		int itempw;
		// With up to three items the highlight frames item 0; with more, it frames item 1.
		// Example: rect x 40, itemWidth 200 and padding 20 give a frame from 20 to 260, and
		// focusLeft records 20 as the start point for later slides.
		if (j <= 3)
			itempw = listView.rects.get(0).x;
		else
			itempw = listView.rects.get(1).x;

		this.focusView.layout(itempw - padding, k - padding, listView.itemWidth
				+ itempw + padding, k + i + padding);
		this.focusLeft = (itempw - padding);
	}
}
