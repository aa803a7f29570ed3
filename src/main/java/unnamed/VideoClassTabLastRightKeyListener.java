/*
 * Key listener for the last tab when the row is rebuilt: a right D-pad key-down sends focus to the
 * title bar's person view and is consumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.R;

class VideoClassTabLastRightKeyListener implements View.OnKeyListener {
	final VideoCourseClassListener classListener;

	VideoClassTabLastRightKeyListener(VideoCourseClassListener classListener) {
		this.classListener = classListener;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Key-up and all other keys return false and keep default handling.
		if(keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && event.getAction() == KeyEvent.ACTION_DOWN){
			classListener.videoCourseFragment.getActivity().findViewById(R.id.titlebarPerson).requestFocus();
			return true;
		}
		return false;
	}
}
