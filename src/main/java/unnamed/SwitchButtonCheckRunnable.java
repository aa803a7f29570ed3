/*
 * Runnable that sets a SwitchButton's checked state to the value captured at construction, so the
 * change can be posted and run later.
 */
package unnamed;

import com.cyvovo.tv.ui.widget.SwitchButton;

public class SwitchButtonCheckRunnable implements Runnable {
	
	final SwitchButton button;
	private final boolean checked;

	public SwitchButtonCheckRunnable(SwitchButton value, boolean flag) {
		button = value;
		checked = flag;
	}

	@Override
	public void run() {
		button.setChecked(checked);
	}
	
}
