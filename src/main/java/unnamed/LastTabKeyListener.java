/*
 * Key listener for the last tab button when existing tabs are rebuilt. A right d-pad key-down
 * (keycode 22, action 0) sends focus to the activity's search tab view and consumes the event;
 * other keys and key-ups pass through.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.R;

class LastTabKeyListener implements View.OnKeyListener {
    final ProductListLoadListener loadListener;

    LastTabKeyListener(ProductListLoadListener productListLoadListener) {
        this.loadListener = productListLoadListener;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != 22 || event.getAction() != 0) {
            return false;
        }
        this.loadListener.fragment.getActivity().findViewById(R.id.activity_main_tabnav_search).requestFocus();
        return true;
    }
}
