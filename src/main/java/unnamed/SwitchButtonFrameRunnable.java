package unnamed;

import com.cyvovo.tv.ui.widget.SwitchButton;

public final class SwitchButtonFrameRunnable implements Runnable {
	
	final SwitchButton button;

	private SwitchButtonFrameRunnable(SwitchButton value) {
		button = value;
	}

	// The second parameter is unused; it only sets this constructor apart from the private one.
	public SwitchButtonFrameRunnable(SwitchButton value, SwitchButtonFrameRunnable ignored) {
		this(value);
	}

	@Override
	public void run() {
		// Requests the next frame only while the button is animating, so the chain ends when the
		// animation stops.
		if (SwitchButton.isAnimating(button)) {
			SwitchButton.doAnimation(button);
			SwitchButton.FrameAnimationController.requestAnimationFrame(this);
		}
	}
	
}
