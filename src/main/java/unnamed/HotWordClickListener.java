/*
 * Click handler for hot-word buttons. It puts the clicked button's text into the search activity's
 * search field, passes that field to UIUtils.setTextViewCourseLast and then starts a search.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.cyvovo.tv.ui.activity.SearchActivity;
import com.cyvovo.tv.ui.fragment.SearchFisrtFragment;
import com.cyvovo.tv.utils.UIUtils;

public class HotWordClickListener implements View.OnClickListener {
    final SearchFisrtFragment fragment;

    private HotWordClickListener(SearchFisrtFragment searchFisrtFragment) {
        this.fragment = searchFisrtFragment;
    }

    // the second parameter is not used
    public HotWordClickListener(SearchFisrtFragment searchFisrtFragment, HotWordClickListener ignored) {
        this(searchFisrtFragment);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        // The host activity must be a SearchActivity and the clicked view a Button, or these casts
        // throw ClassCastException.
        SearchActivity act = (SearchActivity) this.fragment.getActivity();
        act.etSearch.setText(((Button) v).getText());
        UIUtils.setTextViewCourseLast(act.etSearch);
        act.doSearch();
    }
}
