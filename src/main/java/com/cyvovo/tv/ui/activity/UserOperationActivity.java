/*
 * Hosts one user-centre screen in a single activity: the integer extra "USERCENTER_TEMP" picks
 * which of four fragments is added into the layout's RelativeLayout container. onCreateChild sets
 * the layout and background and finds the container that init then fills, and onDestroy tears the
 * view tree down again.
 */
package com.cyvovo.tv.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyvovo.tv.R;
import com.cyvovo.tv.base.BaseActivity;
import com.cyvovo.tv.base.BaseFragment;
import com.cyvovo.tv.ui.fragment.BrowsingHistoryFragment;
import com.cyvovo.tv.ui.fragment.OrderRecordListFragment;
import com.cyvovo.tv.ui.fragment.PersonalFavoriteFragment;
import com.cyvovo.tv.ui.fragment.ShoppingCartFragment;
import com.cyvovo.tv.utils.DataUtils;

public class UserOperationActivity extends BaseActivity {

	private RelativeLayout container;
	protected ViewGroup vg;

	@Override
	public void onCreateChild(Bundle savedInstanceState) {
		super.onCreateChild(savedInstanceState);
		setContentView(R.layout.activity_user_operation);
		// android.R.id.content is the frame that holds the inflated layout, so its first child is
		// the root of activity_user_operation, and that root gets the background bitmap.
		vg = (ViewGroup) findViewById(android.R.id.content);
		if (vg != null) {
			Drawable draw = new BitmapDrawable(DataUtils.readBitMap(getApplicationContext(), R.drawable.mb_bg));
			vg.getChildAt(0).setBackgroundDrawable(draw);
		}
		container = (RelativeLayout) findViewById(R.id.ll1);
	}

	@Override
	protected void init() {
		Intent intent = this.getIntent();
		// A missing extra reads as 0, so favourites is the default: an intent with no extra shows
		// PersonalFavoriteFragment.
		int type = intent.getIntExtra("USERCENTER_TEMP", 0);
		FragmentManager fm = this.getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();
		BaseFragment fragment = null;
		switch (type) {
		case 0:
			fragment = new PersonalFavoriteFragment(); // 我的收藏
			break;
		case 1:
			fragment = new BrowsingHistoryFragment(); // 我的浏览
			break;
		case 2:
			fragment = new OrderRecordListFragment(); // 往期订单
			break;
		case 3:
			fragment = new ShoppingCartFragment(); // 购物车
			break;
		default:
			break;
		}
		// The fragment goes into the container found in onCreateChild, so that lookup must already
		// have run when init is called.
		transaction.add(container.getId(), fragment);
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back is handled on the down event and consumed, which closes the screen directly;
			// every other key falls through to the superclass.
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				this.finish();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		container = null;
		if (vg != null) {
			vg.removeAllViews();
			vg.buildDrawingCache(false);
			vg.setBackgroundDrawable(null);
			vg = null;
		}
		// Swapping in an empty view detaches the old layout from the window; the two gc calls are
		// only requests, which the runtime may ignore.
		setContentView(new View(getApplication()));
		System.gc();
		System.gc();
	}
}
