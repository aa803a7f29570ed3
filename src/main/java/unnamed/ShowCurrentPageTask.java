/*
 * Runnable that jumps the pager to the stored current fragment position without animation and
 * calls show on that page.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.HomeFragmentList;
import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment;

public class ShowCurrentPageTask implements Runnable{

	final HomeTemplateFragment fragment;
	
	public ShowCurrentPageTask(HomeTemplateFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public void run() {
		HomeTemplateFragment.getViewPager(this.fragment).setCurrentItem(HomeTemplateFragment.getCurFragmentPosition(this.fragment), false);
		// Position 0 must hold the video fragment and every other position a list fragment,
		// matching the order HomeTemplateRequestListener builds; any other order would fail the
		// cast.
		if(HomeTemplateFragment.getCurFragmentPosition(this.fragment) == 0){
			((HomeFragmentVideo)HomeTemplateFragment.getFragments(this.fragment).get(HomeTemplateFragment.getCurFragmentPosition(this.fragment))).show();
		}else{
			((HomeFragmentList)HomeTemplateFragment.getFragments(this.fragment).get(HomeTemplateFragment.getCurFragmentPosition(this.fragment))).show();
		}
	}
	
}
