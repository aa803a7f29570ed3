/*
 * Key listener for the last tab when the row is first built: a right D-pad key-down moves focus to
 * the title bar's person view instead of the default neighbour.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.R;

class VideoClassTabInitLastRightKeyListener implements View.OnKeyListener {
	final VideoCourseClassListener classListener;

	VideoClassTabInitLastRightKeyListener(VideoCourseClassListener classListener) {
		this.classListener = classListener;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// The activity layout must contain titlebarPerson, since findViewById's result is used
		// without a null check.
		if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN){
			classListener.videoCourseFragment.getActivity().findViewById(R.id.titlebarPerson).requestFocus();
			return true;
		}
		return false;
	}
}
