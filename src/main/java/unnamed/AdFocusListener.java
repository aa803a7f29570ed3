/*
 * Switches two animations on the ad details screen by focus: gaining focus stops the ad pager's
 * flipping and starts the auto-scroll view, and losing focus does the reverse. Each target is
 * null-checked, so either one may be absent.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.AdDetailsActivity;

public class AdFocusListener implements View.OnFocusChangeListener {
	final AdDetailsActivity activity;
	public AdFocusListener(AdDetailsActivity activity){
		this.activity=activity;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			if (activity.adViewPager != null) {
				activity.adViewPager.stopAdFlipping();
			}
			if (AdDetailsActivity.getAutoScrollView(activity) != null) {
				AdDetailsActivity.getAutoScrollView(activity).startScroll();
			}
		} else {
			if (activity.adViewPager != null) {
				activity.adViewPager.startAdFlipping();
			}
			if (AdDetailsActivity.getAutoScrollView(activity) != null) {
				AdDetailsActivity.getAutoScrollView(activity).stopScroll();
			}
		}
	}
}
