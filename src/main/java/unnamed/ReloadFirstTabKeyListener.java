/*
 * Key listener set on the first tab button on the first load. It consumes left d-pad key-downs
 * (keycode 21, action 0) so focus stays on that tab, and passes every other event on.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class ReloadFirstTabKeyListener implements View.OnKeyListener {
    final ProductListLoadListener loadListener;

    ReloadFirstTabKeyListener(ProductListLoadListener productListLoadListener) {
        this.loadListener = productListLoadListener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != 21 || event.getAction() != 0) {
            return false;
        }
        return true;
    }
}
