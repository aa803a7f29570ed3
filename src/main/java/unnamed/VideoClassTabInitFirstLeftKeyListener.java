/*
 * Key listener set on the first tab when the tab row is built for the first time, consuming left
 * D-pad presses so focus stays on that tab.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class VideoClassTabInitFirstLeftKeyListener implements View.OnKeyListener {
	
	final VideoCourseClassListener classListener;

	VideoClassTabInitFirstLeftKeyListener(VideoCourseClassListener classListener) {
		this.classListener = classListener;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Returning true on key-down stops the default focus search.
		if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN){
			return true;
		}
		return false;
	}
}
