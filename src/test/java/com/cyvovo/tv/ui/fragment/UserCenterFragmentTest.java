/*
 * Tests the main screen's 个人 tab by driving it with remote keys against the stub shop server.
 * personalTab reaches the tab from the first main tab, toCell walks the focus through the tab's
 * 3x2 grid, and infoShown reports whether the user panel is visible; the tests poll it with
 * tv.until instead of checking it at once. Tests that need a session call loggedInAs before
 * personalTab, so the cookies are stored before the main screen starts.
 */
package com.cyvovo.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.activity.LoginActivity;
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.activity.UserOperationActivity;

import org.junit.Test;

public class UserCenterFragmentTest extends AppTest {

	/** Starts the main screen and moves along the tabs to 个人. */
	private void personalTab() {
		startMain();
		ViewGroup tabs = view(R.id.activity_main_tabnav);
		// Focus starts on the first tab, 首页. Three RIGHTs reach the fourth tab, 个人, and OK opens
		// it.
		tabs.getChildAt(0).requestFocus();
		tv.key("right").key("right").key("right").key("ok");
	}

	/** From the 个人 tab up into the 3x2 grid (UP lands on the last cell, 注销) and over to cell i. */
	private void toCell(int i) {
		focus(273 + 3);
		tv.key("up");
		// A second UP reaches the top row, cells 0 to 2.
		if (i < 3) {
			tv.key("up");
		}
		// Each row is entered at its last cell, so i%3 sets how many LEFTs follow. For i=4, c runs
		// from 1 to 2, giving one LEFT; for i=5, c starts at 2 and no LEFT follows.
		for (int c = i % 3; c < 2; c++) {
			tv.key("left");
		}
	}

	private boolean infoShown() {
		return view(R.id.ucl).getVisibility() == View.VISIBLE;
	}

	@Test
	public void loggedInTheTabShowsNameLevelAndWhatTheNextLevelCosts() throws Exception {
		loggedInAs("vipuser", "888888");
		personalTab();
		tv.until(this::infoShown, 5000);
		assertEquals("vipuser", text(R.id.uc_name));
		assertEquals("我的网酒等级 金卡会员", text(R.id.uc_level));
		assertEquals("消费23200.00元即可升级为钻石会员", text(R.id.uc_points));
		assertEquals("vipuser", text(R.id.activity_main_tabnav_loginname));
	}

	@Test
	public void logoutClearsTheSessionAndTheShownName() throws Exception {
		loggedInAs("tvuser", "123456");
		personalTab();
		tv.until(this::infoShown, 5000);
		// The SID is read before logout so the later check proves that the stored value was
		// replaced.
		String sid = preferences().getSLinkdataCookie().get("SID");
		toCell(5);
		tv.key("ok");
		tv.until(() -> "注销成功！".equals(toast()), 5000);
		assertEquals("未登录", text(R.id.activity_main_tabnav_loginname));
		assertEquals("", preferences().getCookie("COOKIE_USER_NAME"));
		assertNotEquals(sid, preferences().getSLinkdataCookie().get("SID"));
		tv.settle(1000);
		assertEquals(View.INVISIBLE, view(R.id.ucl).getVisibility());
	}

	@Test
	public void gridItemsOpenFavouritesHistoryOrdersAndCart() throws Exception {
		loggedInAs("tvuser", "123456");
		personalTab();
		tv.until(this::infoShown, 5000);
		Class<?>[] screens = { PersonalFavoriteFragment.class, BrowsingHistoryFragment.class,
				OrderRecordListFragment.class, ShoppingCartFragment.class };
		// Cell i opens UserOperationActivity with i as USERCENTER_TEMP and screens[i] as its first
		// fragment. Back must return to the main screen before the next walk starts from the tab.
		for (int i = 0; i < 4; i++) {
			toCell(i);
			tv.key("ok");
			UserOperationActivity operation = (UserOperationActivity) tv.top();
			assertEquals(i, operation.getIntent().getIntExtra("USERCENTER_TEMP", -1));
			assertEquals(screens[i], operation.getSupportFragmentManager().getFragments().get(0).getClass());
			tv.key("back");
			tv.until(() -> tv.top() instanceof MainActivity, 5000);
		}
	}

	@Test
	public void loggedOutTheLogoutItemIsIdleAndTheLoginItemShowsTheUserOnReturn() throws Exception {
		personalTab();
		tv.settle(1000);
		assertEquals(View.INVISIBLE, view(R.id.ucl).getVisibility());
		toCell(5);
		tv.key("ok");
		// The latest toast text is null when no toast was shown, so this proves the logout item
		// did nothing.
		assertNull(toast());

		// LEFT from 注销 reaches cell 4, the login item.
		tv.key("left");
		tv.key("ok");
		assertTrue(tv.top() instanceof LoginActivity);
		focus(R.id.login_username);
		// Type the name, DOWN to the password and type it, then DOWN and OK log in; the wait
		// expects the main screen back with the panel filled.
		tv.type("tvuser").key("down").type("123456").key("down").key("ok");
		tv.until(() -> tv.top() instanceof MainActivity && infoShown(), 8000);
		assertEquals("tvuser", text(R.id.uc_name));
		assertEquals("tvuser", text(R.id.activity_main_tabnav_loginname));
	}
}
