package unnamed;

import android.view.KeyEvent;

import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.fragment.VideoListFragment;
import com.cyvovo.tv.ui.widget.GridScrollView.OnKeyDownEventListener;

public class VideoKeyDownListener implements OnKeyDownEventListener {

	final VideoListFragment fragment;

	public VideoKeyDownListener(VideoListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onKeyDownEvent(KeyEvent event, boolean checkedFlag) {
		// When checkedFlag is set, the key goes to MainActivity's focus handling. Otherwise it
		// goes to the category tabs, which consume it so focus stays on the tab.
		if (checkedFlag)
			((MainActivity) fragment.getActivity()).requestCheckedChildFoucus(event);
		else
			return VideoListFragment.getStatusView(fragment).requestCheckedChildFoucus(event);
		// Returning false leaves the event unconsumed.
		return false;
	}

}
