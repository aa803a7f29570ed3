/*
 * Starts an ObjectAnimator when run, first making the view visible for a show animation so it is
 * seen while animating; a null animator makes the run do nothing.
 */
package unnamed;

import android.view.View;

import com.nineoldandroids.animation.ObjectAnimator;
import com.cyvovo.tv.utils.AnimatorUtils;

public class AnimatorStartRunnable implements Runnable {
	
	final AnimatorUtils utils;
	ObjectAnimator animator;
	View view;
	boolean makeVisible;
	
	public AnimatorStartRunnable(AnimatorUtils utils, View view, ObjectAnimator animator,
			boolean makeVisible) {
		super();
		this.utils = utils;
		this.animator = animator;
		this.view = view;
		this.makeVisible = makeVisible;
	}

	@Override
	public void run() {
		if (animator != null) {
			if (makeVisible) {
				view.setVisibility(View.VISIBLE);
			}
			animator.start();
		}
	}

}
