/*
 * Animation helpers for focus effects on a TV grid. A focused view scales up to scale, and when
 * that finishes a listener moves the shadow or shows the text. Scaling back to 1.0 can also slide
 * the text down out of sight. The public fields are state shared with those listeners, each of
 * which receives this instance. The remaining methods build TranslateAnimations, measured against
 * the view's own size, that slide panels and ad carousel pages in and out.
 */
package com.cyvovo.tv.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.cyvovo.tv.ui.widget.TransShadowView;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import unnamed.AnimatorHideListener;
import unnamed.AnimatorStartRunnable;
import unnamed.ScaleLockAnimatorListener;
import unnamed.ShadowAnimatorListener;
import unnamed.TextAnimatorListener;

/**
 * 焦点放大缩小、阴影、文字和广告轮播的动画
 */
public class AnimatorUtils {
	/**
	 * Length in milliseconds of every scale, fade and slide property animation here. The
	 * TranslateAnimations take their duration from the caller instead.
	 */
	private static final int DURATION = 200;

	// 获得焦点时的放大倍数
	public float scale = 1.1f;
	// 为 true 时放大后不显示阴影
	public boolean isHideShadow;
	// 动画进行中
	public boolean scaleLock;
	// 上一次放大的位置
	public int oldIndex;
	// 放大后显示的文字
	public TextView textView;

	/**
	 * 放大，结束后把阴影移到第 index 个位置并显示，showText 时再显示文字
	 */
	public void getScaleBigAnim(View view, TransShadowView shadow, int index, boolean showText) {
		// A shadow takes precedence: with one, the shadow listener runs and textView is not
		// passed. Without one, the text listener gets textView only when showText is set, and null
		// otherwise.
		Animator.AnimatorListener listener = shadow != null ? new ShadowAnimatorListener(this, shadow, index, showText)
				: new TextAnimatorListener(this, showText ? textView : null, index);
		startScale(view, scale, listener);
	}

	/**
	 * 缩小到原大小，hideText 时隐藏文字
	 */
	public void getScaleSmallAnim(View view, boolean hideText) {
		startScale(view, 1.0f, new ScaleLockAnimatorListener(this, view, true));
		if (hideText && textView != null) {
			getTransTextAnim(textView, false);
		}
	}

	private void startScale(View view, float to, Animator.AnimatorListener listener) {
		AnimatorSet set = new AnimatorSet();
		// With a single target value, ofFloat animates from the view's current scale, so a
		// scale-down started midway carries on from the size the view has reached.
		set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", to), ObjectAnimator.ofFloat(view, "scaleY", to));
		set.setDuration(DURATION);
		set.addListener(listener);
		set.start();
	}

	/**
	 * 阴影淡入
	 */
	public void getShadowAnim(TransShadowView shadow) {
		ObjectAnimator.ofFloat(shadow, "alpha", 0f, 1f).setDuration(DURATION).start();
	}

	public void getTransTextAnim(TextView textView, boolean show) {
		getBottomTransAnim(textView, show);
	}

	/**
	 * 从底部滑入（show）或滑出后隐藏
	 */
	public void getBottomTransAnim(View view, boolean show) {
		float height = view.getHeight();
		// Show slides the view from one height below its place up to 0, and hide goes the other
		// way. The height is read now, so a view not yet laid out has height 0 and does not move.
		ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", show ? height : 0f, show ? 0f : height);
		animator.setDuration(DURATION);
		animator.addListener(new AnimatorHideListener(this, show, view));
		// The start is posted to the view's message queue, so it runs on the UI thread after this
		// call returns.
		view.post(new AnimatorStartRunnable(this, view, animator, show));
	}

	/**
	 * 向上移出，toY 为相对自身高度的终点
	 */
	public Animation getTransUpAnim(int duration, float toY) {
		return getTranslate(duration, 0f, 0f, 0f, toY);
	}

	/**
	 * 从 fromY（相对自身高度）向下移入
	 */
	public Animation getTransDownAnim(int duration, float fromY) {
		return getTranslate(duration, 0f, 0f, fromY, 0f);
	}

	/**
	 * Fractions are of the view's own width: 1 is one width to the right and -1 one width to the
	 * left. In-animations end at 0 and out-animations start there.
	 */
	public Animation getAdLoopRightInAnim(int duration) {
		return getTranslate(duration, 1f, 0f, 0f, 0f);
	}

	public Animation getAdLoopLeftOutAnim(int duration) {
		return getTranslate(duration, 0f, -1f, 0f, 0f);
	}

	public Animation getAdLoopRightOutAnim(int duration) {
		return getTranslate(duration, 0f, 1f, 0f, 0f);
	}

	public Animation getAdLoopLeftInAnim(int duration) {
		return getTranslate(duration, -1f, 0f, 0f, 0f);
	}

	private Animation getTranslate(int duration, float fromX, float toX, float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX,
				Animation.RELATIVE_TO_SELF, toX, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
		animation.setDuration(duration);
		return animation;
	}
}
