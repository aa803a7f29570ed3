/*
 * Handles keys for the home video fragment's menu. It intercepts a few D-pad cases and leaves the
 * rest to the radio-focus base listener.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.listener.OnRadioRequestFocusListener;
import com.cyvovo.tv.ui.fragment.HomeFragmentVideo;
import com.cyvovo.tv.ui.widget.RadioGroupStatusView;

/**
 *
 * 键盘监听器
 */
public class HomeVideoKeyListener extends OnRadioRequestFocusListener {

    final HomeFragmentVideo video;

    public HomeVideoKeyListener(HomeFragmentVideo video, int coordinate, RadioGroupStatusView radioGroupStatusView) {
        super(coordinate, radioGroupStatusView);
        this.video = video;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean result = true;
        // A D-pad down press moves focus into the radio group's checked child, and the event is
        // consumed.
        if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
            radioGroup.requestCheckedChildFoucus(event);
        } else if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && v.getId() == R.id.home_menu_cheaptable) {
            video.handler.sendEmptyMessage(2);
            video.changeUiInterfaces.changeFragment(1);
        } else {
            // Key-up events and any other keys go to the base class, and its return value is
            // passed on.
            result = super.onKey(v, keyCode, event);
        }
        return result;
    }
}
