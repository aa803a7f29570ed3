/*
 * Animates browsing-history grid items on focus change. When an item gains focus, it asks the
 * animation helper of the fragment's video record view to run the bottom translation animation on
 * the item's recommendFavorites child with true. When the item loses focus, it makes the same call
 * with false.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.fragment.BrowsingHistoryFragment;

public class BrowsingHistoryFocusListener implements View.OnFocusChangeListener {

    final BrowsingHistoryFragment fragment;

    private BrowsingHistoryFocusListener(BrowsingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    // the second argument is not used
    public BrowsingHistoryFocusListener(BrowsingHistoryFragment fragment, BrowsingHistoryFocusListener listener) {
        this(fragment);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            BrowsingHistoryFragment.getVideoRecordView(fragment).animationUtils.getBottomTransAnim(v.findViewById(R.id.recommendFavorites), true);
        } else {
            BrowsingHistoryFragment.getVideoRecordView(fragment).animationUtils.getBottomTransAnim(v.findViewById(R.id.recommendFavorites), false);
        }
    }
}
