/*
 * Key listener that, on a right D-pad key-down, moves focus to the title bar's person view and
 * consumes the event; every other key or action is left to default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.fragment.VideoCourseFragment;

public class VideoCourseRightKeyListener implements View.OnKeyListener {
	final VideoCourseFragment videoCourseFragment;

	public VideoCourseRightKeyListener(VideoCourseFragment videoCourseFragment) {
		this.videoCourseFragment = videoCourseFragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// The host activity's layout must contain that view, since findViewById's result is
			// used without a null check.
			videoCourseFragment.getActivity()
					.findViewById(R.id.titlebarPerson).requestFocus();
			return true;
		}
		return false;
	}
}
