package com.cyvovo.tv.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * Until UserOperationActivity comes in (#10): adds the fragment it adds for USERCENTER_TEMP 2
 * (orders) or 3 (cart) to a container, the same way.
 */
public class OperationHost extends FragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportFragmentManager().beginTransaction().add(android.R.id.content,
				getIntent().getIntExtra("USERCENTER_TEMP", 0) == 2 ? new OrderRecordListFragment() : new ShoppingCartFragment())
				.commit();
	}
}
