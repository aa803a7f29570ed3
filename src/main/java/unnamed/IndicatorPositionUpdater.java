/*
 * Places the tab indicator image next to the first tab button of a ProductListFragment and makes
 * it visible. ProductListLoadListener posts it to the image view's queue. With no first button,
 * nothing moves and the indicator stays as it was.
 */
package unnamed;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.fragment.ProductListFragment;

class IndicatorPositionUpdater implements Runnable {
    final ProductListLoadListener loadListener;

    IndicatorPositionUpdater(ProductListLoadListener productListLoadListener) {
        this.loadListener = productListLoadListener;
    }

    @Override // java.lang.Runnable
    public void run() {
        RadioButton rb = (RadioButton) ProductListFragment.getRadioGroup(this.loadListener.fragment).getChildAt(0);
        if (rb != null) {
            //增加界面根据按钮的位置，改变指示器的位置
            int x = (int) ((rb.getX() + ((float) rb.getWidth())) - ((float) ProductListFragment.getImageView(this.loadListener.fragment).getWidth()) - ((float) this.loadListener.fragment.getResources().getDimensionPixelSize(R.dimen.indicator_offset_x)));
            int y = (int) (rb.getY() + ((float) this.loadListener.fragment.getResources().getDimensionPixelSize(R.dimen.indicator_offset_y)));
            RelativeLayout.LayoutParams layoutParams_indicator = (RelativeLayout.LayoutParams) ProductListFragment.getImageView(this.loadListener.fragment).getLayoutParams();
            layoutParams_indicator.leftMargin = x;
            layoutParams_indicator.topMargin = y;
            ProductListFragment.getImageView(this.loadListener.fragment).setLayoutParams(layoutParams_indicator);
            ProductListFragment.getImageView(this.loadListener.fragment).setVisibility(View.VISIBLE);
        }
    }
}
