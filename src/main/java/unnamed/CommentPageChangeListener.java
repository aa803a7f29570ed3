/*
 * Reacts to the comment grid moving between pages by requesting the new page and updating the
 * badge that marks further pages.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.activity.CommentActivity;
import com.cyvovo.tv.ui.widget.GridScrollView;
import com.cyvovo.tv.utils.LogCat;

public class CommentPageChangeListener implements GridScrollView.OnChagedPageListener {
    final CommentActivity activity;

    public CommentPageChangeListener(CommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChagedPage(View parent, boolean gainFocus, int page,
                             boolean pageChanged) {
        if (pageChanged) {
            // Pages outside 1..totalCount are never requested. The adapter is only refreshed, so
            // the grid redraws the data it already has.
            if (page > CommentActivity.getTotalCount(activity) || page < 1) {
                CommentActivity.getCommentAdapter(activity).notifyDataSetChanged();
            } else {
                CommentActivity.setCurrentPage(activity, page);
                LogCat.e("pageIndex:" + CommentActivity.getCurrentPage(activity));
                CommentActivity.reloadComments(activity);
            }
        }
        // The badge shows only while more pages follow. With 3 pages, page 2 shows it and page 3
        // hides it; a single page always hides it.
        if (CommentActivity.getCurrentPage(activity) >= CommentActivity.getTotalCount(activity)
                || CommentActivity.getTotalCount(activity) == 1) {
            CommentActivity.getBadgeView(activity).setVisibility(View.GONE);
        } else {
            CommentActivity.getBadgeView(activity).setVisibility(View.VISIBLE);
        }
    }
}
