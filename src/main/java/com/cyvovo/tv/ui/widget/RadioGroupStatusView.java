/*
 * RadioGroup that remembers which button was checked when D-pad focus leaves the group, and can
 * move focus back to that button later. dispatchKeyEvent records the position on the leaving key,
 * before normal dispatch, and still passes every event on. That key is UP in horizontal
 * orientation and RIGHT in vertical orientation. requestCheckedChildFoucus is called by the owner
 * with a later key event, and in horizontal mode it focuses the child at the recorded position.
 */
package com.cyvovo.tv.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class RadioGroupStatusView extends RadioGroup {

    // RadioButton baseId
    public final int RADIOBUTTON_BASEID = 273;

    /**
     * Starts at 0 and changes only inside dispatchKeyEvent; getCheckedPosition and
     * requestCheckedChildFoucus read it.
     */
    public int leavePosition;

    private int keyNavMode;

    public RadioGroupStatusView(Context context) {
        this(context, null);
    }

    public RadioGroupStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // get orientation direction
        keyNavMode = getOrientation() == HORIZONTAL ? HORIZONTAL : VERTICAL;
    }

    /**
     * set child view become CHECKED status in radiogroup
     */
    public void setChildChecked(int position) {
        // Indexes at or past the child count are ignored. The cast requires the child to be a
        // RadioButton, and checking it inside the group makes the group uncheck the button that
        // was checked before.
        if (position < getChildCount()) {
            RadioButton child = (RadioButton) getChildAt(position);
            child.setChecked(true);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (keyNavMode == HORIZONTAL) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
                // Position is the checked id minus 273, so this holds only for buttons whose ids
                // are 273 plus their index. With nothing checked the id is -1 and the position
                // falls back to the first button.
                leavePosition = getCheckedRadioButtonId() - RADIOBUTTON_BASEID;
                if (leavePosition < 0) {
                    leavePosition = 0;
                }
            }
        } else {
            // In vertical orientation focus leaves sideways, so RIGHT is the leaving key, with the
            // same position arithmetic and the same clamp.
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                leavePosition = getCheckedRadioButtonId() - RADIOBUTTON_BASEID;
                if (leavePosition < 0) {
                    leavePosition = 0;
                }
            }
        }
        // Recording happens first and the event always goes on to super, so the group's normal
        // focus movement still takes place.
        return super.dispatchKeyEvent(event);
    }

    public int getCheckedPosition() {
        return leavePosition;
    }

    /**
     * Acts only in horizontal mode and consumes DOWN or UP key-down events, returning true even
     * when no child exists at the position. Example: if the checked id was 275 when UP was
     * pressed, leavePosition is 2 and a later DOWN focuses child 2. Every other event, and every
     * event in vertical mode, returns false so the caller can handle it.
     */
    public boolean requestCheckedChildFoucus(KeyEvent event) {
        if (keyNavMode == HORIZONTAL) {
            if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN)) {
                View button = getChildAt(leavePosition);
                if (button != null)
                    button.requestFocus();
                return true;
            } else if ((event.getAction() == KeyEvent.ACTION_DOWN)
                    && (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP)) {
                View button = getChildAt(leavePosition);
                if (button != null)
                    button.requestFocus();
                return true;
            }
        }

        return false;
    }
}
