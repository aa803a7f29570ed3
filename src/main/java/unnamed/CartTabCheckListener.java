/*
 * Turns a seller tab check into a view pager move: the checked id minus the tab base is the page
 * index, so checkedId 275 smoothly scrolls the pager to page 2.
 */
package unnamed;

import android.widget.RadioGroup;

import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;
import com.cyvovo.tv.utils.LogCat;

public class CartTabCheckListener implements RadioGroup.OnCheckedChangeListener {
    final ShoppingCartFragment fragment;

    public CartTabCheckListener(ShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // seller tab ids start at 273
        int i = checkedId - 273;

        LogCat.e("checkedId:" + i);

        ShoppingCartFragment.getViewPager(fragment).setCurrentItem(i, true);
    }
}
