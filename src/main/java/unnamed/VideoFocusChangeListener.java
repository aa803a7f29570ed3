/*
 * Focus listener for video list items that plays the bottom translate animation on the item's
 * operation panel. It passes true when the item gains focus and false when it loses it.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.fragment.VideoListFragment;

public class VideoFocusChangeListener implements View.OnFocusChangeListener {

	final VideoListFragment fragment;

	private VideoFocusChangeListener(VideoListFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * The second argument is ignored.
	 */
	public VideoFocusChangeListener(VideoListFragment fragment,
			VideoFocusChangeListener listener) {
		this(fragment);
	}

	@Override
	public void onFocusChange(View adapterView, boolean hasFocus) {
		if (hasFocus)
			VideoListFragment.getAnimatorUtils(fragment).getBottomTransAnim(
					adapterView.findViewById(R.id.rele_opreration), true);
		else
			VideoListFragment.getAnimatorUtils(fragment).getBottomTransAnim(
					adapterView.findViewById(R.id.rele_opreration), false);
	}

}
