/*
 * When full-screen playback completes, it runs the hosting activity's back handling as if back had
 * been pressed. The fragment's activity must be a VideoPlayActivity, or the cast fails.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.VideoPlayActivity;
import com.cyvovo.tv.ui.fragment.VideoFullPlayFragment;
import com.cyvovo.tv.ui.widget.VideoPlayer;

public class FullPlayCompletionListener implements
		VideoPlayer.OnVideoCompletionListener {

	final VideoFullPlayFragment fragment;

	public FullPlayCompletionListener(VideoFullPlayFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onVideoCompletion() {
		((VideoPlayActivity) fragment.getActivity()).onBackPressed();
	}

}
