/*
 * Keeps the favorites record view's page indicator in step with its page: every page change,
 * whether by focus or click, forwards the new page number to controllerIndicate.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.PersonalFavoriteFragment;
import com.cyvovo.tv.ui.widget.RecordView;

public class FavoritePageChangeListener implements RecordView.OnPageChangedListener{
    final PersonalFavoriteFragment fragment;

    public FavoritePageChangeListener(PersonalFavoriteFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onPageChanged(View v, boolean hasFcous, int pager, boolean clicked) {
        // Only pager is read; v, hasFcous and clicked are ignored.
        PersonalFavoriteFragment.getRecordView(fragment).controllerIndicate(pager);
    }
}
