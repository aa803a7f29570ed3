/*
 * Moves focus to the first child of the fragment's video record view; getChildAt(0) is used
 * directly, so the view needs at least one child when this runs.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.BrowsingHistoryFragment;

public class BrowsingHistoryFocusRunnable implements Runnable {

    final BrowsingHistoryFragment fragment;

    public BrowsingHistoryFocusRunnable(BrowsingHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        BrowsingHistoryFragment.getVideoRecordView(fragment).getChildAt(0).requestFocus();
    }
}
