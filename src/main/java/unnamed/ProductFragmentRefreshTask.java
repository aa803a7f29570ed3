/*
 * TimerTask for a ProductFragment. Each time the timer fires, it runs on the timer's thread and
 * posts a CountdownUpdater to the fragment's list view, so the countdown text changes on the UI
 * thread.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.ProductFragment;

import java.util.TimerTask;

public class ProductFragmentRefreshTask extends TimerTask {
    final ProductFragment fragment;

    private ProductFragmentRefreshTask(ProductFragment productFragment) {
        this.fragment = productFragment;
    }

    // the second parameter is not used
    public ProductFragmentRefreshTask(ProductFragment productFragment, ProductFragmentRefreshTask ignored) {
        this(productFragment);
    }

    @Override
    public void run() {
        ProductFragment.getListView(this.fragment).post(new CountdownUpdater(this));
    }
}
