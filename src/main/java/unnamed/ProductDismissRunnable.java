/*
 * Closes the ProductFragment loading dialog when run, skipping the cancel when no dialog exists or
 * it is not showing, so it can be run without further checks.
 */
package unnamed;

import com.cyvovo.tv.ui.fragment.ProductFragment;

public class ProductDismissRunnable implements Runnable{
    final ProductFragment fragment;
    public ProductDismissRunnable(ProductFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (ProductFragment.getLoadingDialog(fragment) != null
                && ProductFragment.getLoadingDialog(fragment).isShowing()) {
            ProductFragment.getLoadingDialog(fragment).cancel();
        }
    }
}
