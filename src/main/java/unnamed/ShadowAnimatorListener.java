/*
 * Sequences the focus shadow around a scale animation: the shadow is hidden and scaleLock set at
 * start; at a normal end the shadow is shown, moved to the target index and given its own
 * animation, with an optional text animation. The end always releases scaleLock and records index
 * as oldIndex.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.cyvovo.tv.ui.widget.TransShadowView;
import com.cyvovo.tv.utils.AnimatorUtils;

public class ShadowAnimatorListener implements Animator.AnimatorListener {
	
	final AnimatorUtils utils;
	int index;
	TransShadowView shadow;
	private boolean cancelled;
	boolean showText;

	public ShadowAnimatorListener(AnimatorUtils utils, TransShadowView shadow, int index,
			boolean showText) {
		this.utils = utils;
		this.index = index;
		this.shadow = shadow;
		this.showText = showText;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		utils.scaleLock = true;
		if (shadow != null) {
			shadow.clearAnimation();
			shadow.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// onAnimationEnd also runs after a cancel, so the cancelled flag keeps a cancelled move
		// from showing the shadow.
		if (!utils.isHideShadow && !cancelled) {
			if (shadow != null) {
				shadow.setVisibility(View.VISIBLE);
				shadow.toTargetByIndex(index);
				utils.getShadowAnim(shadow);
			}
			if (showText)
				utils.getTransTextAnim(utils.textView, true);
		}
		utils.scaleLock = false;
		utils.oldIndex = index;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		utils.scaleLock = false;
		cancelled = true;
	}

}
