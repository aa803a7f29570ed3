/*
 * Animation listener for a FocusImage. When an animation ends, it makes the image's focus view
 * visible if it isn't already and logs the end. Start, cancel and repeat are ignored.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.Animator.AnimatorListener;
import com.cyvovo.tv.ui.widget.FocusImage;

public class FocusImageAnimatorListener implements AnimatorListener {

	final FocusImage image;

	/**
	 * Private; instances come through the public two-argument constructor, which ignores its
	 * second argument.
	 */
	private FocusImageAnimatorListener(FocusImage image) {
		this.image = image;
	}

	@Override
	public void onAnimationStart(Animator animation) {

	}
	
	@Override
	public void onAnimationEnd(Animator animation) {
		if(FocusImage.getFocusImageView(image).getVisibility()!=View.VISIBLE){ 
            FocusImage.getFocusImageView(image).setVisibility(View.VISIBLE); 
        }
		Log.e("log", "onAnimationEnd   ");
	}

	@Override
	public void onAnimationCancel(Animator animation) {

	}

	@Override
	public void onAnimationRepeat(Animator animation) {

	}

	public FocusImageAnimatorListener(FocusImage image, FocusImageAnimatorListener listener)
	  {
	    this(image);
	  }
	

}
