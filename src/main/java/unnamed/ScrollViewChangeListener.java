/*
 * Reacts to the scroll layout switching screens by recording the current screen and play flag,
 * then asking the handler to run that screen's setup message: 103 for screen 0 and 101 for screen
 * 1.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.ui.widget.ScrollLayout.OnViewChangeListener;
import com.cyvovo.tv.utils.LogCat;

public class ScrollViewChangeListener implements OnViewChangeListener{
	
	final HomeTemplateFragment1 fragment;
	
	public ScrollViewChangeListener(HomeTemplateFragment1 fragment){
		this.fragment = fragment;
	}

	@Override
	public void OnViewChange(int view) {
		
		LogCat.e("OnViewChange:" + view);
		switch (view) {
		case 0:
			this.fragment.curScreen = 0;
			this.fragment.isPlayerVideo = true;
			// Removing the message first leaves at most one pending copy when screens change
			// quickly.
			this.fragment.handler.removeMessages(103);
			this.fragment.handler.sendEmptyMessage(103);
			break;
		case 1:
			this.fragment.curScreen = 1;
			this.fragment.isPlayerVideo = false;
			this.fragment.handler.removeMessages(101);
			this.fragment.handler.sendEmptyMessage(101);
			break;
		}
	}
	
}
