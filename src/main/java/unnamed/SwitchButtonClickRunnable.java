package unnamed;

import com.cyvovo.tv.ui.widget.SwitchButton;

/**
 * Uses performClick, so the button's click listeners fire just as they do for a user click.
 */
public final class SwitchButtonClickRunnable implements Runnable {
	
	final SwitchButton button;
	
	private SwitchButtonClickRunnable(SwitchButton value) {
		button = value;
	}

	// The second parameter is unused; it only sets this constructor apart from the private one.
	public SwitchButtonClickRunnable(SwitchButton value, SwitchButtonClickRunnable ignored) {
		this(value);
	}

	@Override
	public void run() {
		button.performClick();
	}
	
}
