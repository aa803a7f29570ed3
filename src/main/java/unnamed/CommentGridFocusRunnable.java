/*
 * Moves focus to the first cell of the comment grid. The comment callback posts this right after
 * setting the grid's adapter, so it runs later on the UI thread.
 */
package unnamed;

import com.cyvovo.tv.ui.activity.CommentActivity;

class CommentGridFocusRunnable implements Runnable {
    final CommentRequestCallback owner;

    CommentGridFocusRunnable(CommentRequestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        CommentActivity.getCommentGrid(owner.activity).getChildAt(0).requestFocus();
    }
}
