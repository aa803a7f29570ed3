/*
 * Main-thread handler that runs the home template fragment's screen changes from message codes.
 * ScrollViewChangeListener posts 101 and 103, HomeRadioKeyListener posts 102, and
 * VideoPreparedListener posts 104, so all of them act on the same fragment fields through this
 * switch.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.cyvovo.tv.http.response.HomeRecommentResponse;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.utils.DialogUtils;

public class HomeTemplateHandler extends Handler {
	
	final HomeTemplateFragment1 fragment;
	
	public HomeTemplateHandler(HomeTemplateFragment1 fragment){
		super();
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(android.os.Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		
		// second screen selected
		case 101:
			this.fragment.scrollLayout.setChildViewFocusable(0, false);
			if (this.fragment.home_videoview != null)
				this.fragment.home_videoview.stopPlayback();
			this.fragment.changeTipLoopView(this.fragment.scrollLayout.getCurScreen());
			this.fragment.initHomeTemplatevalue();
			break;
		// move to the next screen
		case 102:
			if (this.fragment.home_view_bg != null)
				this.fragment.home_view_bg.setVisibility(View.VISIBLE);
			if (this.fragment.scrollLayout != null)
				this.fragment.scrollLayout.snapToScreen(this.fragment.scrollLayout.getCurScreen() + 1, true);
			if (this.fragment.home_videoview != null)
				this.fragment.home_videoview.setVisibility(View.GONE);
			// The ready flag lets only the first 102 after it was set show a loading dialog, and
			// later presses just scroll until something sets the flag true again.
			if (HomeTemplateFragment1.isReady(this.fragment)) {
				HomeTemplateFragment1.setReady(this.fragment, false);
				this.fragment.loadingDialog = DialogUtils.showLoading(this.fragment.getActivity());
			}
			this.fragment.changeTipLoopView(this.fragment.scrollLayout.getCurScreen());
			break;
		// first (video) screen selected
		case 103:
			this.fragment.changeTipLoopView(0);
			this.fragment.home_view_bg.setVisibility(View.VISIBLE);
			this.fragment.initVideoValue();
			// Resumes from what is already loaded: a known URL is played directly, otherwise the
			// first entry of videos is fetched, and the home data is loaded again only when there
			// are no videos.
			if (this.fragment.videoUrl != null) {
				HomeTemplateFragment1.showVideo(this.fragment);
			} else {
				if (this.fragment.videos != null) {
					HomeRecommentResponse r = this.fragment.videos.get(0);
					// A null first entry, which HomeVideoListRequestListener stores when
					// getHomeVideo returns null, skips the request.
					if(r != null){
						HomeTemplateFragment1.loadVideos(this.fragment, r.ID);
					}
				}else{
					HomeTemplateFragment1.loadHomeData(this.fragment);
				}
			}
			break;
		// video started, hide the background
		case 104:
			this.fragment.home_view_bg.setVisibility(View.INVISIBLE);
			break;
		}
	}
	
}
