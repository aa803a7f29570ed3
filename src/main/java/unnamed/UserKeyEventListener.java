/*
 * While the grid reports focus, passes key presses from the user center grid to MainActivity and
 * returns true to consume them; without focus it returns false, leaving the event unconsumed.
 */
package unnamed;

import android.view.KeyEvent;

import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.fragment.UserCenterFragment;
import com.cyvovo.tv.ui.widget.GridScrollView;

public class UserKeyEventListener implements GridScrollView.OnKeyDownEventListener {
    final UserCenterFragment fragment;

    public UserKeyEventListener(UserCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKeyDownEvent(KeyEvent event, boolean focusState) {
        if (focusState) {
            ((MainActivity) fragment.getActivity()).requestCheckedChildFoucus(event);
            return true;
        }
        return false;
    }
}
