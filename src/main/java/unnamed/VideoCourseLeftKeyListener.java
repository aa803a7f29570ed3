/*
 * Swallows left D-pad key-down events on the view it is set on, so focus does not move left from
 * there. Other keys and key-up return false for default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.ui.fragment.VideoCourseFragment;

public class VideoCourseLeftKeyListener implements View.OnKeyListener {

	final VideoCourseFragment videoCourseFragment;

	public VideoCourseLeftKeyListener(VideoCourseFragment videoCourseFragment) {
		this.videoCourseFragment = videoCourseFragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			return true;
		}
		return false;
	}
}
