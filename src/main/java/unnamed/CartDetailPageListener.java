/*
 * Shows the cart list's page indicator only when there is more than one page and the reported page
 * is below the page count; otherwise it hides the indicator.
 */
package unnamed;

import android.view.View;

import com.cyvovo.tv.ui.fragment.CartDetailListFragment;
import com.cyvovo.tv.ui.widget.GridScrollView;

public class CartDetailPageListener implements GridScrollView.OnChagedPageListener {

    final CartDetailListFragment fragment;

    public CartDetailPageListener(CartDetailListFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onChagedPage(View view, boolean hasFocus, int pageIndex, boolean isLast) {
        // With a page count of 3, index 2 shows the indicator and index 3 hides it; a count of 1
        // always hides it.
        if (pageIndex < CartDetailListFragment.getPageCount(fragment) && CartDetailListFragment
                .getPageCount(fragment) != 1) {
            CartDetailListFragment.getPageIndicator(fragment).setVisibility(View.VISIBLE);
        } else {
            CartDetailListFragment.getPageIndicator(fragment).setVisibility(View.GONE);
        }
    }
}
