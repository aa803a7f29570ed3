/*
 * Does the same placement as IndicatorPositionUpdater, but holds the ProductListFragment directly.
 * It moves the indicator image beside the first tab button and makes it visible; if the radio
 * group has no first child, nothing changes.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.fragment.ProductListFragment;

public class ProductListIndicatorPositioner implements Runnable {
    final ProductListFragment fragment;

    public ProductListIndicatorPositioner(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override // java.lang.Runnable
    public void run() {
        RadioButton rb = (RadioButton) ProductListFragment.getRadioGroup(this.fragment).getChildAt(0);
        if (rb != null) {
            // Left margin is the button's right edge minus the indicator width minus
            // indicator_offset_x. For example, x 40, width 120, indicator 24 and offset 8 give
            // 128. Top margin is the button's y plus indicator_offset_y.
            int x = (int) ((rb.getX() + ((float) rb.getWidth())) - ((float) ProductListFragment.getImageView(this.fragment).getWidth()) - ((float) this.fragment.getResources().getDimensionPixelSize(R.dimen.indicator_offset_x)));
            int y = (int) (rb.getY() + ((float) this.fragment.getResources().getDimensionPixelSize(R.dimen.indicator_offset_y)));
            RelativeLayout.LayoutParams layoutParams_indicator = (RelativeLayout.LayoutParams) ProductListFragment.getImageView(this.fragment).getLayoutParams();
            layoutParams_indicator.leftMargin = x;
            layoutParams_indicator.topMargin = y;
            ProductListFragment.getImageView(this.fragment).setLayoutParams(layoutParams_indicator);
            ProductListFragment.getImageView(this.fragment).setVisibility(View.VISIBLE);
        }
    }
}
