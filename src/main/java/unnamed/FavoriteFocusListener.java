/*
 * Focus listener for items in the favorites fragment: whenever an item view gains or loses focus,
 * it finds that item's product_item_name child and hands it, with the new focus state, to the
 * record view's animationUtils.getBottomTransAnim.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.fragment.PersonalFavoriteFragment;

public class FavoriteFocusListener implements View.OnFocusChangeListener{
    final PersonalFavoriteFragment fragment;

    /**
     * Only reachable through the two-argument public constructor.
     */
    private FavoriteFocusListener(PersonalFavoriteFragment fragment){
        this.fragment = fragment;
    }

    // The second parameter is ignored; this constructor only exposes the private one.
    public FavoriteFocusListener(PersonalFavoriteFragment fragment, FavoriteFocusListener unused){
        this(fragment);
    }

    @Override
    public void onFocusChange(View v, boolean hasFcous) {
        if (hasFcous) {
            PersonalFavoriteFragment.getRecordView(fragment).animationUtils.getBottomTransAnim(v.findViewById(R.id.product_item_name)
                    , true);
        } else {
            PersonalFavoriteFragment.getRecordView(fragment).animationUtils.getBottomTransAnim(v.findViewById(R.id.product_item_name)
                    , false);
        }
    }
}
