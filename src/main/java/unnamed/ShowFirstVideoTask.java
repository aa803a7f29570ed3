/*
 * Runnable, posted after the pager adapter is set, that shows the first page, which
 * HomeTemplateRequestListener adds as the video fragment.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment;

class ShowFirstVideoTask implements Runnable{

	final HomeTemplateRequestListener owner;
	
	ShowFirstVideoTask(HomeTemplateRequestListener owner){
		this.owner = owner;
	}
	
	@Override
	public void run() {
		((HomeFragmentVideo)HomeTemplateFragment.getFragments(this.owner.fragment).get(0)).show();
	}

}
