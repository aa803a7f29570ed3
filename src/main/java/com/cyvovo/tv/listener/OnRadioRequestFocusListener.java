/*
 * Key listener that, on a D-pad down press, asks a radio group to move focus to its checked child.
 */
package com.cyvovo.tv.listener;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.ui.widget.RadioGroupStatusView;
import com.cyvovo.tv.utils.LogCat;

public class OnRadioRequestFocusListener implements View.OnKeyListener {
	protected RadioGroupStatusView radioGroup;
	protected int position;

	public OnRadioRequestFocusListener(int position,RadioGroupStatusView radioGroup) {
		this.position = position;
		this.radioGroup = radioGroup;
		
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Only the press (ACTION_DOWN) triggers it, so the matching key release does nothing.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			LogCat.e("分类要求具体的某一个获取焦点  position：" + position);
			radioGroup.requestCheckedChildFoucus(event);
		}

		// Returns false even after handling, so the key event is not consumed and normal focus
		// handling still runs.
		return false;
	}
}
