/*
 * Auto-advances an AdViewPagerView every 3000 ms while the view reports flipping. It uses the
 * view's stored position as the next page to show and wraps it to 0 past the last image URL.
 */
package unnamed;

import com.cyvovo.tv.ui.widget.AdViewPagerView;

public class AdViewPagerRunnable implements Runnable{

	final AdViewPagerView view;
	
	public AdViewPagerRunnable(AdViewPagerView view) {
		this.view = view;
	}

	@Override
	public void run() {
        if (AdViewPagerView.isAdFlipping(view)) {
            // The position is shown first and then incremented, so it always names the next page;
            // with 4 URLs, position 4 resets to 0.
            if(AdViewPagerView.getCurrentPosition(view)>AdViewPagerView.getImageUrls(view).size()-1){
        		AdViewPagerView.setCurrentPosition(view,0);
        	}
        	view.setCurrentItem(AdViewPagerView.getCurrentPosition(view), true);
        	AdViewPagerView.setCurrentPosition(view,AdViewPagerView.getCurrentPosition(view)+1);
        	AdViewPagerView.getFlipHandler(view).postDelayed(this, 3000);
        }
    	
    }
	
}
