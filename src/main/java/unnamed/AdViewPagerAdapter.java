/*
 * PagerAdapter over a fixed list of views held by an AdViewPagerView: the constructor hands the
 * list to the view, and pages are added to and removed from the container by position. Each page's
 * key object is the view itself.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovo.tv.ui.widget.AdViewPagerView;

import java.util.ArrayList;

public class AdViewPagerAdapter extends PagerAdapter {

	final AdViewPagerView view;

	public AdViewPagerAdapter(AdViewPagerView view,
			ArrayList<? extends View> views) {
		this.view = view;
		AdViewPagerView.setImageViews(view,views);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) AdViewPagerView.getImageViews(view).get(position));
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// The view is added at child index 0 and returned as its own key, which isViewFromObject
		// matches by identity.
		container.addView((View) AdViewPagerView.getImageViews(view).get(position), 0);
		return AdViewPagerView.getImageViews(view).get(position);
	}

	@Override
	public int getCount() {
		return AdViewPagerView.getImageViews(view).size();
	}

	@Override
	public boolean isViewFromObject(View itemView, Object object) {
		return itemView == object;
	}
}
