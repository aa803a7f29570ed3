/*
 * Pager listener that, when a page is selected, tells that page's fragment to show itself and then
 * records the selected index back in the template fragment.
 */
package unnamed;

import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.cyvovo.tv.ui.fragment.HomeFragmentList;
import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment;

public class HomePageChangeListener implements OnPageChangeListener{
	
	final HomeTemplateFragment fragment;
	
	public HomePageChangeListener(HomeTemplateFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// Index 0 is cast to the video fragment and every other index to the list fragment, so the
		// page list must hold the video page first.
		if(position == 0){
			((HomeFragmentVideo)HomeTemplateFragment.getFragments(this.fragment).get(position)).show();
		}else{
			((HomeFragmentList)HomeTemplateFragment.getFragments(this.fragment).get(position)).show();
		}
		HomeTemplateFragment.setCurFragmentPosition(this.fragment, position);
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
