/*
 * Consumes a left D-pad press on the first tab when the tab row is rebuilt, so focus cannot leave
 * to the left.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class VideoClassTabFirstLeftKeyListener implements View.OnKeyListener {
	
	final VideoCourseClassListener classListener;

	VideoClassTabFirstLeftKeyListener(VideoCourseClassListener classListener) {
		this.classListener = classListener;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only key-down is consumed; key-up and other keys return false.
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT && event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		}
		return false;
	}
}
