/*
 * Sends page changes of the video-history view to that view's own indicator, so the highlighted
 * page follows the index it reports. Focus and last-page flags are not used.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.BrowsingHistoryFragment;
import com.cyvovo.tv.ui.widget.RecordView;

/**
 *
 * 分页监听器
 */
public class BrowsingHistoryVideoPageListener implements RecordView.OnPageChangedListener {

    final BrowsingHistoryFragment fragment;

    public BrowsingHistoryVideoPageListener(BrowsingHistoryFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onPageChanged(View view, boolean hasFocus, int pageIndex, boolean isLast) {
        BrowsingHistoryFragment.getVideoRecordView(fragment).controllerIndicate(pageIndex);
    }
}
