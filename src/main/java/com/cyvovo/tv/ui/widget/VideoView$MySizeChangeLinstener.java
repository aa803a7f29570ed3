package com.cyvovo.tv.ui.widget;

/**
 * Callback stored by VideoView through setMySizeChangeLinstener; it receives no arguments.
 */
public interface VideoView$MySizeChangeLinstener {
	public void doMyThings();
}
