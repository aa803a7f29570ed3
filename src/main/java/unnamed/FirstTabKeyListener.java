/*
 * ProductListLoadListener puts this key listener on the first tab button when it rebuilds existing
 * tabs.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class FirstTabKeyListener implements View.OnKeyListener {
    final ProductListLoadListener loadListener;

    FirstTabKeyListener(ProductListLoadListener productListLoadListener) {
        this.loadListener = productListLoadListener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Keycode 21 is the left d-pad key and action 0 is key-down; consuming these keeps focus
        // from leaving the first tab to the left, while other keys and key-ups get default
        // handling.
        if (keyCode != 21 || event.getAction() != 0) {
            return false;
        }
        return true;
    }
}
