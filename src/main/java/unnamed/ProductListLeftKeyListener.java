/*
 * Swallows left d-pad key-down events (keycode 21, action 0) on the view it is attached to, so
 * focus cannot move left from there. Other keys and key-ups return false for default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.ui.fragment.ProductListFragment;

public class ProductListLeftKeyListener implements View.OnKeyListener {
    final ProductListFragment fragment;

    public ProductListLeftKeyListener(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != 21 || event.getAction() != 0) {
            return false;
        }
        return true;
    }
}
