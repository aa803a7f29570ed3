/*
 * Clears the search activity's result fragment reference when a back-stack change leaves that
 * fragment no longer added, so later code sees null instead of a detached fragment.
 */
package unnamed;

import android.support.v4.app.FragmentManager.OnBackStackChangedListener;

import com.cyvovo.tv.ui.activity.SearchActivity;
import com.cyvovo.tv.utils.LogCat;

public class SearchBackStackListener implements OnBackStackChangedListener {

	final SearchActivity activity;

	public SearchBackStackListener(SearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackStackChanged() {
		LogCat.e("onBackStackChanged");
		if (SearchActivity.getResultFragment(activity) != null
				&& !SearchActivity.getResultFragment(activity).isAdded()) {
			LogCat.e("resultFragment.isAdded() == false");
			SearchActivity.setResultFragment(activity, null);
		}
	}

}
