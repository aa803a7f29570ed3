/*
 * Tracks a text reveal animation: it locks scaling while running, and at a normal end shows the
 * text view, runs the text animation and records the index. The view's tag marks the outcome, 0
 * when shown and 1 when not.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.nineoldandroids.animation.Animator;
import com.cyvovo.tv.utils.AnimatorUtils;

public class TextAnimatorListener implements Animator.AnimatorListener {
	
	final AnimatorUtils utils;
	public boolean shown;
	private boolean cancelled;
	private TextView textView;
	private int index;

	public TextAnimatorListener(AnimatorUtils utils, TextView textView, int index) {
		this.utils = utils;
		this.textView = textView;
		this.index = index;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		utils.scaleLock = true;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// A cancel sets cancelled first, so the end that follows records shown as false.
		if (!cancelled && textView != null) {
			shown = true;
			textView.setVisibility(View.VISIBLE);
			utils.getTransTextAnim(textView, true);
		} else {
			shown = false;
		}
		utils.scaleLock = false;
		utils.oldIndex = index;
		if (textView != null) {
			textView.setTag(!shown ? 1 : 0);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		utils.scaleLock = false;
		cancelled = true;
		textView.setTag(1);
	}

}
