/*
 * Keeps the ad indicator and the ad pager in step with the ViewPager: when a page is selected, the
 * indicator marks that index and the pager shows the image at the same position. Scroll callbacks
 * are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.cyvovo.tv.ui.activity.AdDetailsActivity;

public class AdPageChangeListener implements ViewPager.OnPageChangeListener {
	final AdDetailsActivity activity;

	public AdPageChangeListener(AdDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		AdDetailsActivity.getIndicatorView(activity).setTipStatusChangeByIndex(position);
		activity.adViewPager.showImageByPosition(position);
	}
}
