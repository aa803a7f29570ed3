/*
 * Horizontal scroll view whose only child, a layout created in the constructor, is filled with
 * item views from an adapter. shuffleItems builds a random permutation of indices into itemViews
 * and passes it to a runnable that runs on a single background thread. The static helpers give
 * other classes a fresh fade-in animation, read and write access to the scroll position, and the
 * running flag. This class never assigns itemViews, so it must be filled before startShuffle is
 * called.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ScrollFinderAnimationRunnable;
import unnamed.ScrollFinderLayout;

public class ScrollFinderViewGroup extends HorizontalScrollView {
	Context context;
	AttributeSet attrs;
	private ScrollFinderLayout scrollContent;
	private final int itemSpacing = 8;

	public ScrollFinderViewGroup(Context context) {
		this(context, null);
	}

	public ScrollFinderViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.attrs = attrs;
		// HorizontalScrollView accepts only one direct child, so every item goes inside this
		// layout, which receives this group, the context and the attributes.
		scrollContent = new ScrollFinderLayout(this, context, this.attrs);
		addView(scrollContent);
	}

	public void setScrollAdapter(final BaseAdapter adapter) {
		// A null adapter is ignored and the current content stays as it is.
		if (adapter != null) {
			scrollContent.fillFromAdapter(adapter);
		}
	}

	public ArrayList<View> itemViews;
	ExecutorService executor;

	public void startAnim() {
	}

	/**
	 * Fades from transparent to opaque over 1100 ms with deceleration. fillAfter keeps the end
	 * state, and each call returns a new instance, so every item can run its own animation.
	 */
	private Animation createFadeAnimation() {
		Animation animation = new AlphaAnimation(0, 1);
		animation.setDuration(1100);
		animation.setInterpolator(new DecelerateInterpolator());
		animation.setFillAfter(true);
		return animation;
	}

	public static Animation getFadeAnimation(ScrollFinderViewGroup itemViews) {
		return itemViews.createFadeAnimation();
	}

	private int scrollPosition;

	private boolean animationRunning;

	public static void setScrollPosition(ScrollFinderViewGroup vg, int i) {
		vg.scrollPosition = i;

	}

	public static int getScrollPosition(ScrollFinderViewGroup vg) {
		return vg.scrollPosition;
	}

	public static void setAnimationRunning(ScrollFinderViewGroup vg, boolean running) {
		vg.animationRunning = running;
	}

	public static void startShuffle(ScrollFinderViewGroup vg) {
		vg.shuffleItems();
	}

	private void shuffleItems() {
		// random order of item indices without repeats
		Random random = new Random();
		int size = itemViews.size();
		ArrayList<Integer> idList = new ArrayList<Integer>(size);
		for (int i = 0; i < size; i++) {
			int num = random.nextInt(size);
			// Rejection sampling: a repeated draw is thrown away and drawn again. For example,
			// with size 3 the draws 2, 2, 0, 1 give [2, 0, 1]. An empty itemViews gives an empty
			// list.
			while (idList.contains(num)) {
				num = random.nextInt(size);
			}
			idList.add(num);
		}

		// Each shuffle creates its own pool, so two shuffles can run at once. shutdown() lets the
		// submitted task finish but accepts no more work, so the thread ends after the runnable
		// returns.
		executor = Executors.newFixedThreadPool(1);
		executor.execute(new ScrollFinderAnimationRunnable(this, idList));
		executor.shutdown();
	}
}
