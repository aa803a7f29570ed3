/*
 * Key listener for the home radio group that handles two D-pad presses itself and hands all other
 * keys to the parent focus listener.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.R;
import com.cyvovo.tv.listener.OnRadioRequestFocusListener;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;
import com.cyvovo.tv.ui.widget.RadioGroupStatusView;

public class HomeRadioKeyListener extends OnRadioRequestFocusListener {
	
	final HomeTemplateFragment1 fragment;

	public HomeRadioKeyListener(HomeTemplateFragment1 fragment,int groupId,
			RadioGroupStatusView radios) {
		super(groupId,radios);
		this.fragment = fragment;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN){
			radioGroup.requestCheckedChildFoucus(event);
		} else if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_DPAD_RIGHT && v.getId() == R.id.home3) {
			// A right press on home3 is consumed even when hrrs is empty, but message 102 is only
			// sent when hrrs holds at least one item.
			if (this.fragment.hrrs != null && this.fragment.hrrs.size() > 0) {
				this.fragment.handler.sendEmptyMessage(102);
			}
		} else {
			// Key-up events, including those of the down and right keys, fall through to here.
			return super.onKey(v, keyCode, event);
		}
		return true;
	}

}
