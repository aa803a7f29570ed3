/*
 * Starts a search on the owning SearchActivity for any click, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.SearchActivity;

public class SearchClickListener implements View.OnClickListener {

	final SearchActivity activity;
	
	public SearchClickListener(SearchActivity activity){
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.doSearch();
	}

}
