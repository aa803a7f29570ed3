/*
 * Callbacks to switch the shown fragment by position and swap a tip view's resource.
 */
package com.cyvovo.tv.interfaces;

public interface ChangeUiInterfaces {
	void changeFragment(int position);
	void changeTipLoopView(int resId);
}
