package com.cyvovo.tv.ui.fragment;

import android.view.KeyEvent;
import android.view.View;

import com.cyvovo.tv.ui.activity.MainActivity;

/** 获取一级菜单的焦点的监听器 */
public class ProductFragment$OnMainRGRequestFocusListener implements
android.view.View.OnKeyListener {
	final ProductFragment fragment;// 外部fragment的引用

	public ProductFragment$OnMainRGRequestFocusListener(ProductFragment productfragment) {
		fragment = productfragment;
	}

	@Override
	public boolean onKey(View view, int keyCode, KeyEvent event) {
		// On D-pad down, asks the host activity to focus its checked child. The host must be a
		// MainActivity. Returning false lets the key reach other handlers.
		if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN
				&& event.getAction() == KeyEvent.ACTION_DOWN)
			((MainActivity) fragment.getActivity())
					.requestCheckedChildFoucus(event);
		return false;
	}
}
