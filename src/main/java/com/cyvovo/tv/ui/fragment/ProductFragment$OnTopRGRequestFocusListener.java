package com.cyvovo.tv.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

public class ProductFragment$OnTopRGRequestFocusListener implements View.OnKeyListener{
	final ProductFragment fragment;

	public ProductFragment$OnTopRGRequestFocusListener(ProductFragment productfragment) {
		fragment = productfragment;
	}
	
	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// On D-pad up, focuses the checked child of topRadioGroup, which must be set through
		// setRadioGroupStatusView first. Returns false, so the key still propagates.
		if (keyCode == KeyEvent.KEYCODE_DPAD_UP
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			fragment.topRadioGroup.requestCheckedChildFoucus(event);
		}
		return false;
	}
}
