/*
 * Animator listener that hides its view when an animation ends, unless it was built for a show
 * animation; the other callbacks do nothing.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.cyvovo.tv.utils.AnimatorUtils;

public class AnimatorHideListener implements Animator.AnimatorListener {
	
	final AnimatorUtils utils;
	private final View view;
	private final boolean makeVisible;

	public AnimatorHideListener(AnimatorUtils utils, boolean makeVisible, View view) {
		this.utils = utils;
		this.makeVisible = makeVisible;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Invisible rather than gone, so the hidden view keeps its layout space.
		if (!makeVisible) {
			view.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

}
