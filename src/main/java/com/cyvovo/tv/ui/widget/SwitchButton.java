/*
 * Draws a CheckBox as a flat switch, a track bar plus a white square thumb, with the default check
 * mark removed. toggle only records the opposite state as target and requests frames; doAnimation
 * moves the thumb one step per call and commits the checked state through a posted runnable once
 * either end is reached.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.CheckBox;

import unnamed.SwitchButtonCheckRunnable;
import unnamed.SwitchButtonClickRunnable;
import unnamed.SwitchButtonFrameRunnable;

/**
 * 开关按钮：点击后滑块滑到另一边，滑动结束时才改变选中状态
 */
public class SwitchButton extends CheckBox {
	private static final int FRAME_COUNT = 6;
	private static final int TRACK_ON = 0xFFFF4B52;
	private static final int TRACK_OFF = 0xFF9E9E9E;
	private static final int THUMB = 0xFFFFFFFF;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private boolean animating;
	private boolean target;
	// 滑块位置，0 在左（未选中），FRAME_COUNT 在右（选中）
	private int position;

	public SwitchButton(Context context) {
		this(context, null);
	}

	public SwitchButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setButtonDrawable(null);
	}

	public static boolean isAnimating(SwitchButton button) {
		return button.animating;
	}

	/**
	 * 滑块前进一帧，到头后设置选中状态
	 */
	public static void doAnimation(SwitchButton button) {
		button.position += button.target ? 1 : -1;
		button.invalidate();
		// Reaching either end stops the slide; animating is cleared before the runnable posts, so
		// its setChecked snaps position to the matching end. Example: target true, position 5
		// becomes 6 and ends the slide.
		if (button.position <= 0 || button.position >= FRAME_COUNT) {
			button.animating = false;
			button.post(new SwitchButtonCheckRunnable(button, button.target));
		}
	}

	@Override
	public void setChecked(boolean checked) {
		super.setChecked(checked);
		if (!animating) {
			position = checked ? FRAME_COUNT : 0;
		}
	}

	@Override
	public void toggle() {
		target = !isChecked();
		animating = true;
		FrameAnimationController.requestAnimationFrame(new SwitchButtonFrameRunnable(this, null));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
			post(new SwitchButtonClickRunnable(this, null));
		}
		// Returns isEnabled so a disabled switch does not consume the gesture; CheckBox's own
		// touch handling is never called.
		return isEnabled();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int height = getHeight();
		// Example: width 100, height 40, position 3 gives left 60*3/6 = 30; the track takes
		// TRACK_ON from position 3 up, since 3*2 >= 6.
		int thumbLeft = (getWidth() - height) * position / FRAME_COUNT;
		paint.setColor(position * 2 >= FRAME_COUNT ? TRACK_ON : TRACK_OFF);
		canvas.drawRect(0, height / 4, getWidth(), height * 3 / 4, paint);
		paint.setColor(THUMB);
		canvas.drawRect(thumbLeft, 0, thumbLeft + height, height, paint);
	}

	/**
	 * 动画帧调度
	 */
	public static class FrameAnimationController {
		private static final int FRAME_TIME = 16;
		private static final Handler handler = new Handler(Looper.getMainLooper());

		public static void requestAnimationFrame(Runnable runnable) {
			// Each requested frame runs on the main looper about 16 ms later.
			handler.postDelayed(runnable, FRAME_TIME);
		}
	}
}
