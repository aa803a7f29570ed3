/*
 * Posted to the favorites product list after products arrive; when the record view is not visible,
 * it moves focus to the list's first child.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.PersonalFavoriteFragment;

class FavoriteFocusRunnable implements Runnable{
    final FavoriteProductsListener parent;

    FavoriteFocusRunnable(FavoriteProductsListener parent){
        this.parent = parent;
    }

    @Override
    public void run() {
        if (PersonalFavoriteFragment.getRecordView(parent.fragment).getVisibility() != View.VISIBLE) {
            PersonalFavoriteFragment.getProductList(parent.fragment).getChildAt(0).requestFocus();
        }
    }
}
