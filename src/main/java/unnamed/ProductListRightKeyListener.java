/*
 * On a right d-pad key-down (keycode 22, action 0), moves focus to the activity's search tab view
 * and consumes the event; other keys and key-ups return false. The activity must contain that
 * view, or requestFocus is called on null.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.fragment.ProductListFragment;

public class ProductListRightKeyListener implements View.OnKeyListener {
    final ProductListFragment fragment;

    public ProductListRightKeyListener(ProductListFragment productListFragment) {
        this.fragment = productListFragment;
    }

    @Override // android.view.View.OnKeyListener
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != 22 || event.getAction() != 0) {
            return false;
        }
        this.fragment.getActivity().findViewById(R.id.activity_main_tabnav_search).requestFocus();
        return true;
    }
}
