package unnamed;

import com.cyvovo.tv.ui.widget.AdViewPagerView;

public class AdViewPagerRunnable implements Runnable{

	final AdViewPagerView view;
	
	public AdViewPagerRunnable(AdViewPagerView view) {
		this.view = view;
	}

	@Override
	public void run() {
        if (AdViewPagerView.isRunning(view)) {
            // An index past the last item wraps to 0 before scrolling.
            if(AdViewPagerView.getCurrentIndex(view)>AdViewPagerView.getAdItems(view).size()-1){
        		AdViewPagerView.setCurrentIndex(view,0);
        	}
        	view.setCurrentItem(AdViewPagerView.getCurrentIndex(view), true);
        	AdViewPagerView.setCurrentIndex(view,AdViewPagerView.getCurrentIndex(view)+1);
        	// The index now points at the next page. This step reposts every 3000 ms while the
        	// view is running.
        	AdViewPagerView.getLoopHandler(view).postDelayed(this, 3000);
        }
    	
    }
	
}
