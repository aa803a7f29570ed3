/*
 * Listener with two modes: a locking animation holds utils.scaleLock from its start until it ends
 * or is cancelled, while a non-locking one hides the view when it ends.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.cyvovo.tv.utils.AnimatorUtils;

public class ScaleLockAnimatorListener implements Animator.AnimatorListener {
	
	final AnimatorUtils utils;
	private View view;
	private boolean locking;

	public ScaleLockAnimatorListener(AnimatorUtils utils, View view, boolean locking) {
		this.utils = utils;
		this.view = view;
		this.locking = locking;
	}

	@Override
	public void onAnimationStart(Animator animation) {
		if (locking) {
			utils.scaleLock = true;
		}
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		if (!locking) {
			view.setVisibility(View.INVISIBLE);
		} else {
			// Cancel clears the lock as well, so a cancelled locking animation cannot leave
			// scaling locked.
			utils.scaleLock = false;
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		if (locking) {
			utils.scaleLock = false;
		}
	}

}
