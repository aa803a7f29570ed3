/*
 * Maps key codes 21 and 22 on the ad view to the previous and next pages of the activity's ad
 * pager, and consumes those keys.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.ui.activity.AdDetailsActivity;

public class AdKeyListener implements View.OnKeyListener {
	final AdDetailsActivity activity;

	public AdKeyListener(AdDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean handle = false;
		// Acts on every action except ACTION_UP, so repeated key-down events from a held key keep
		// stepping through pages; releases and other keys return false.
		if (event.getAction() != KeyEvent.ACTION_UP) {
			if (keyCode == 21) { // 左移
				activity.adViewPager.showPrevious();
				handle = true;
			} else if (keyCode == 22) { // 右移
				activity.adViewPager.showNext();
				handle = true;
			}

		}
		return handle;
	}
}
