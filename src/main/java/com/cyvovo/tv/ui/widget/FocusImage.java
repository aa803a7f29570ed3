/*
 * Moves one floating highlight image over whichever view has focus in an activity. The image is
 * added to the activity's content root and listens for global focus changes. On each change,
 * onGlobalFocusChanged reads the screen positions of the old and new views, and animateTo runs a
 * combined scale and slide toward the new view. The first focus sizes the image, and later targets
 * are scaled relative to that size. setShowFocusView hides the image or snaps it back onto the
 * last focused view.
 */
package com.cyvovo.tv.ui.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyvovo.tv.R;

import unnamed.FocusImageAnimatorListener;

public class FocusImage implements ViewTreeObserver.OnGlobalFocusChangeListener {
	//FocusImage是负责在控件获得焦点时添加一张光标
	//当焦点从一个获得焦点状态到失掉焦点的状态时，添加焦点图片的动画
	//OnGlobalFocusChangeListener正是针对焦点改变监听而设置的监听事件
	private ViewGroup.LayoutParams focusLayoutParams;
	private ImageView focusImageView;
	private View lastTarget;
	private View currentTarget;

	private float paddingX = 14.0F;
	private float paddingY = 15.0F;
	private int animDuration = 500;
	private int focusResId = R.drawable.shape_firstopened_frontbg;
	private int targetWidth;
	private int targetHeight;
	private int prevX;
	private int prevY;
	private int nextX;
	private int nextY;
	private boolean showFocus = true;
	private int savedY;
	private int savedX;

	
	private void adjustSize(View view) {
		//调整大小
		this.targetWidth = view.getWidth();
		this.targetHeight = view.getHeight();
		// Example: a 200 by 100 view with paddings 14 and 15 gives a 228 by 130 image. The stored
		// width and height later serve as the base for scaling.
		this.focusLayoutParams.width = ((int) (this.targetWidth + 2.0F * this.paddingX));
		this.focusLayoutParams.height = ((int) (this.targetHeight + 2.0F * this.paddingY));
		this.focusImageView.setLayoutParams(this.focusLayoutParams);
	}

	/**
	 * Coordinates at or below the padding are kept as they are, so small values are not pushed
	 * negative; 100 becomes 86, while 10 stays 10.
	 */
	private float clampX(float x) {
		//大于paddingX时减去paddingX
		if (x > this.paddingX)
			x -= this.paddingX;
		return x;
	}

	private float clampY(float y) {
		if (y > this.paddingY)
			y -= this.paddingY;
		return y;
	}

	public FocusImage(Activity activity, boolean needNotNull) {
		initView(activity, needNotNull);
	}

	/**
	 * With needNotNull false, no image is created and focusImageView stays null, while the other
	 * methods dereference it.
	 */
	private void initView(Activity activity, boolean needNotNull) {
		if (needNotNull) {
			this.focusImageView = new ImageView(activity);
			this.focusImageView.setBackgroundResource(this.focusResId);
			((ViewGroup) activity.findViewById(android.R.id.content))
					.addView(this.focusImageView);
			this.focusImageView.getViewTreeObserver()
					.addOnGlobalFocusChangeListener(this);
			this.focusLayoutParams = this.focusImageView.getLayoutParams();
			// The image stays hidden until the first focus change.
			this.focusImageView.setVisibility(View.GONE);//默认设置焦点不可见
		}
	}

	public void setFocusViewImage(int focusResId) {
		//图片的资源Id
		if (focusResId != 0) {
			this.focusResId = focusResId;
			this.focusImageView.setBackgroundResource(this.focusResId);
		}
	}

	@Override
	public void onGlobalFocusChanged(View oldFocus, View newFocus) {
		// While hidden, only the new target is tracked, so setShowFocusView(true) can later place
		// the image on it.
		if (this.showFocus == false) {
			//控制焦点对象为新值
			this.currentTarget = newFocus;
			return;
		}

		int[] arrayOfInt = new int[2];
		// On first focus, the image is sized to the new view and moved there in 1 ms, so it jumps
		// instead of sliding.
		if (oldFocus == null) {
			//如果原焦点为空
			if ((this.showFocus == true) && (newFocus != null )){//新焦点不为空的时候，进行操作
				adjustSize(newFocus);//调整大小
				int[] arrayOfInt2 = new int[2];
				newFocus.getLocationOnScreen(arrayOfInt2);
				//焦点从无到有状态改变动画
				animateTo(0.0F, arrayOfInt2[0], 0.0F, arrayOfInt2[1], 1,
						new FocusImageAnimatorListener(this, null));
				if (this.focusImageView.getVisibility() != 0) {
					this.focusImageView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			if (oldFocus != null) {
				//如果原焦点不为空
				this.lastTarget = oldFocus;
				oldFocus.getLocationOnScreen(arrayOfInt);
				this.prevX = arrayOfInt[0];
				this.prevY = arrayOfInt[1];
			}
			if (newFocus != null) {
				//如果新焦点不为空
				this.currentTarget = newFocus;
				newFocus.getLocationOnScreen(arrayOfInt);
				this.nextX = arrayOfInt[0];
				this.nextY = arrayOfInt[1];
				// Both positions are screen coordinates read now, so the slide runs from the old
				// view's current spot to the new one over animDuration, 500 ms by default.
				animateTo(this.prevX, this.nextX, this.prevY, this.nextY,
						this.animDuration, null);
			}
		}
	}

	public void setFocusViewPadding(int paddingX, int paddingY) {
		this.paddingX = paddingX;
		this.paddingY = paddingY;
	}

	public void setShowFocusView(boolean flag) {
		this.showFocus = flag;
		// currentTarget is read without a null check, so a focus change must have been seen first.
		// From and to are equal, so the image snaps in place.
		if (this.showFocus == true) {
			int[] arrayOfInt = new int[2];
			//根据this.showFocus的值觉得该控件是否接受焦点进行控制
			this.currentTarget.getLocationOnScreen(arrayOfInt);
			this.nextX = arrayOfInt[0];
			this.nextY = arrayOfInt[1];
			animateTo(this.nextX, this.nextX, this.nextY, this.nextY, 1,
					new FocusImageAnimatorListener(this, null));
		} else {
			this.focusImageView.clearAnimation();//清除动画
			this.focusImageView.setVisibility(View.GONE);//设置焦点不可见
		}
	}

	public static ImageView getFocusImageView(FocusImage focusImage) {
		return focusImage.focusImageView;
	}

	private AnimatorSet animateTo(float fromX, float toX, float fromY,
			float toY, int duration, Animator.AnimatorListener animatorListener) {
		float scaleX = 1F;
		float scaleY = 1F;
		float translateX1;
		float translateY1;
		float translateX2;
		float translateY2;
		// Scale is computed only once the image has been laid out and a target exists. Example: a
		// first target 200 wide and a new target 300 wide give scaleX 1.5.
		if (this.currentTarget != null && focusImageView.getWidth() != 0 && focusImageView.getHeight() != 0) {
			//含义--新的焦点控件的宽/高 与 上一次焦点时候的高/宽焦点图片的大小
			scaleX = (float) currentTarget.getWidth() / this.targetWidth;
			scaleY = (float) currentTarget.getHeight() / this.targetHeight;
			//进行非0设置，可取默认值
			if (scaleX == 0)
				scaleX = 1;
			if (scaleY == 0)
				scaleY = 1;
		}
		if (this.lastTarget == null || this.currentTarget == null) {
			//如果前后焦点有一个为空
			translateX1 = clampX(fromX);
			translateY1 = clampY(fromY);
			translateX2 = clampX(toX);
			translateY2 = clampY(toY);
		} else {
			//想要减去前一个焦点的宽度和总焦点图片的宽度
			translateX1 = clampX(fromX)
					- (this.focusImageView.getWidth()
							- this.lastTarget.getWidth() - 2.0F * this.paddingX)
					/ 2.0F;

			translateY1 = clampY(fromY)
					- (this.focusImageView.getHeight()
							- this.lastTarget.getHeight() - 2.0F * this.paddingY)
					/ 2.0F;
			// Each point is also shifted by half the difference between image size and target size
			// plus padding. Example: image 228 wide, target 200, paddingX 14 gives (228 - 200 -
			// 28) / 2 = 0, so no shift; a 300-wide target gives -50, which moves the end point 50
			// to the right.
			translateX2 = clampX(toX)
					- (this.focusImageView.getWidth()
							- this.currentTarget.getWidth() - 2.0F
							* this.paddingX) / 2.0F;

			translateY2 = clampY(toY)
					- (this.focusImageView.getHeight()
							- this.currentTarget.getHeight() - 2.0F
							* this.paddingY) / 2.0F;
		}

		AnimatorSet animatorSet = new AnimatorSet();

		AnimatorSet animatorSet1 = new AnimatorSet();
		// The scale animators get only an end value, so they start from the image's current scale;
		// the translations get both ends, so each slide starts exactly at the from point.
		ObjectAnimator objectAnimator1 = ObjectAnimator.ofFloat(
				this.focusImageView, "scaleX", new float[] { scaleX }).setDuration(duration);
		ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(
				this.focusImageView, "scaleY", new float[] { scaleY }).setDuration(duration);

		animatorSet1.play(objectAnimator1).with(objectAnimator2);

		AnimatorSet animatorSet2 = new AnimatorSet();
		ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(
				this.focusImageView, "translationX", new float[] {
						translateX1, translateX2 }).setDuration(duration);
		ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(
				this.focusImageView, "translationY", new float[] {
						translateY1, translateY2 }).setDuration(duration);

		animatorSet2.play(objectAnimator3).with(objectAnimator4);
		if (animatorListener != null) {
			animatorSet.addListener(animatorListener);
		}
		animatorSet.play(animatorSet1).with(animatorSet2);

		animatorSet.start();
		return animatorSet;
	}

	public void addAnimView(View view) {
		//添加动画效果
		if (view != null) {
			int[] arrayOfInt = new int[2];
			view.getLocationOnScreen(arrayOfInt);
			// The first call only records the view's position, and every later call slides from
			// that same position, which is never updated. A view at screen position (0, 0) is not
			// recorded, so the next call records again.
			if (savedX == 0 && savedY == 0) {
				savedX = arrayOfInt[0];
				savedY = arrayOfInt[1];
			} else {
				animateTo(savedX, arrayOfInt[0], savedY, arrayOfInt[1],
						animDuration, new FocusImageAnimatorListener(this, null));
			}
		}
	}
}
