/*
 * Advances an AdLoopView slideshow by one page each time it runs, while the view reports flipping.
 * It loads the next image into whichever of its two image views is hidden, then advances the
 * shared current index with wrap-around. Finally it notifies the view, shows the next child and
 * reposts itself on the view's handler.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.widget.AdLoopView;

public class AdLoopRunnable implements Runnable{

	final AdLoopView view;

	public AdLoopRunnable(AdLoopView view) {
		this.view = view;
	}

	@Override
	public void run() {
        if (AdLoopView.isAdFlipping(view)) {
        	View current = view.getCurrentView();
        	
        	int nextPage = 0;
            // Wraps to the first page: with 3 URLs, an index of 2 gives nextPage 0, and an index
            // of 1 gives 2.
            if(AdLoopView.getCurrentIndex(view)>=AdLoopView.getImageUrls(view).size()-1){
            	nextPage=0;
            }else{
            	nextPage =AdLoopView.getCurrentIndex(view)+1;
            }
        	
        	// load the next image into whichever of the two views is hidden
        	if(current == AdLoopView.getImageView1(view)){
        		AdLoopView.loadAdImage(view,AdLoopView.getImageView2(view),nextPage);
        	}else{
        		AdLoopView.loadAdImage(view,AdLoopView.getImageView1(view),nextPage);
        	}
        	// The index moves after the load and resets to 0 once it reaches the list size, so it
        	// ends up equal to nextPage.
        	AdLoopView.setCurrentIndex(view,AdLoopView.getCurrentIndex(view)+1);
        	if(AdLoopView.getCurrentIndex(view)>=AdLoopView.getImageUrls(view).size()){
        		AdLoopView.setCurrentIndex(view,0);
        	}
    		AdLoopView.notifyFlippingPage(view);
        	view.showNext();
        	// For example, a 5000 ms flip duration and a 1000 ms animation repost after 4000 ms.
        	// Once flipping stops, the check at the top skips the repost and the loop ends.
        	AdLoopView.getFlipHandler(view).postDelayed(this, AdLoopView.getFlipDuration(view)-AdLoopView.getAnimDuration(view));
        }
    }
	
}
