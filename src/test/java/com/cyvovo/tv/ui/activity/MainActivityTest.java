package com.cyvovo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.fragment.HomeTemplateFragment1;

import org.junit.Test;

public class MainActivityTest extends AppTest {

	private int page() {
		return ((ViewPager) view(R.id.activity_main_pager)).getCurrentItem();
	}

	private int children(int id) {
		ViewGroup group = view(id);
		return group == null ? 0 : group.getChildCount();
	}

	@Test
	public void tabsSwitchThePagerAndShowTheirPages() throws Exception {
		loggedInAs("tvuser", "123456");
		startMain();
		ViewGroup tabs = view(R.id.activity_main_tabnav);
		String[] names = { "首页", "视频", "商品", "个人" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		assertEquals("tvuser", text(R.id.activity_main_tabnav_loginname));
		// The home page is shown at start: the index list fills its tiles.
		tv.until(() -> text(R.id.tv_video_list_name1).length() > 0, 8000);
		HomeTemplateFragment1 home = (HomeTemplateFragment1) ((MainActivity) tv.top()).fragments.get(0);
		// Keys on a page don't page: RIGHT on the last tile stays on the home page.
		focus(R.id.home4);
		tv.key("right");
		assertEquals(0, page());

		// Each tab's show() loads its page: the video categories, then the product categories.
		tabs.getChildAt(0).requestFocus();
		tv.key("right").key("ok");
		assertEquals(1, page());
		assertFalse(home.isPlayerVideo);
		assertEquals(View.GONE, view(R.id.activity_main_magic).getVisibility());
		tv.until(() -> children(R.id.video_type) == 3, 8000);
		tv.key("right").key("ok");
		assertEquals(2, page());
		tv.until(() -> children(R.id.radioGroup_product_list) == 5, 8000);
		tv.key("right").key("ok");
		assertEquals(3, page());
		assertEquals(View.GONE, view(R.id.ll_nav_bottom).getVisibility());

		tv.key("left").key("left").key("left").key("ok");
		assertEquals(0, page());
		assertTrue(home.isPlayerVideo);
		assertEquals(View.VISIBLE, view(R.id.activity_main_magic).getVisibility());
		assertEquals(View.VISIBLE, view(R.id.ll_nav_bottom).getVisibility());
	}

	@Test
	public void searchAndLoginOpenTheirScreensAndBackTwiceExits() {
		startMain();
		focus(R.id.activity_main_tabnav_search);
		tv.key("ok");
		assertTrue(tv.top() instanceof SearchActivity);
		tv.key("back");
		tv.until(() -> tv.top() instanceof MainActivity, 3000);
		focus(R.id.activity_main_tabnav_login);
		tv.key("ok");
		assertTrue(tv.top() instanceof LoginActivity);
		tv.key("back");
		tv.until(() -> tv.top() instanceof MainActivity, 3000);

		tv.key("back");
		assertEquals("再按一次退出程序", toast());
		assertTrue(tv.isRunning());
		tv.settle(1500);
		// More than two seconds after the first, a Back only warns again; a quick second one exits.
		tv.press("back");
		assertTrue(tv.isRunning());
		tv.press("back");
		assertFalse(tv.isRunning());
	}
}
