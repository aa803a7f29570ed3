/*
 * Checks the product tab of the main screen, reached from the first tab-bar entry with two right
 * presses. That tab's fragment holds one ProductFragment per category, with the flash-sale page
 * first. The helpers read each page's product list and grid cells through static accessors. The
 * tests cover the category names, which flash sales are listed and in what order, the running
 * countdown and that it keeps going after a detail screen, opening a detail from another category,
 * buying into the server's cart with the QR badge, a refused buy, and sales whose end time cannot
 * be read.
 */
package com.cyvovo.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.adapter.ProductItem;
import com.cyvovo.tv.ui.activity.LoginActivityTest;
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.ui.activity.ProductDetailActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class ProductListFragmentTest extends AppTest {

	/** Starts the main screen and moves to the 商品 tab, as a user does; the flash-sale page loads. */
	private void openProductTab() {
		startMain();
		((ViewGroup) view(R.id.activity_main_tabnav)).getChildAt(0).requestFocus();
		tv.key("right").key("right").key("ok");
		// Both the product list and the first cell are awaited, because the cells are built only
		// after the data has arrived.
		tv.until(() -> products(0) != null && cell(0) != null, 8000);
	}

	private ProductListFragment tab() {
		// Index 2 of the main activity's fragment list is the product tab, matching the two right
		// presses from the first tab.
		return (ProductListFragment) ((MainActivity) tv.top()).fragments.get(2);
	}

	private ProductFragment page(int position) {
		return (ProductFragment) ProductListFragment.getFragments(tab()).get(position);
	}

	private List<String> products(int position) {
		ArrayList<ProductItem> items = ProductFragment.getProducts(page(position));
		// Null means the page has not loaded yet, which openProductTab and the category test wait
		// on.
		if (items == null) {
			return null;
		}
		List<String> pids = new ArrayList<String>();
		for (ProductItem item : items) {
			pids.add(item.pid);
		}
		return pids;
	}

	/** The i-th cell of the shown page's grid. */
	private View cell(int i) {
		// The tests rely on cell i of the shown page having the view id 34952 plus i; the buy test
		// subtracts the same number to turn a cell back into its product index.
		return page(ProductListFragment.getCurrentPosition(tab())).getView().findViewById(34952 + i);
	}

	private String cellText(int i, int id) {
		return ((TextView) cell(i).findViewById(id)).getText().toString();
	}

	@Test
	public void flashSalePageListsRunningSalesPushedFirstWithARunningCountdown() {
		openProductTab();
		ViewGroup tabs = view(R.id.radioGroup_product_list);
		String[] names = { "限时抢购", "红酒", "白酒", "啤酒", "礼盒" };
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) tabs.getChildAt(i)).getText().toString());
		}
		// 1005's sale has ended and 1013's is sold out; the pushed 1008 comes first.
		assertEquals(java.util.Arrays.asList("1008", "1003", "1012", "1016", "1019"), products(0));
		assertEquals("五粮液52度500ml", cellText(0, R.id.title));
		assertEquals("闪购价：¥999", cellText(0, R.id.market_price));

		// Hours, minutes and seconds left: 1008's sale ends in a day, 1003's in two hours.
		assertEquals("23", cellText(0, R.id.value_countdown_tip));
		assertEquals("59", cellText(0, R.id.value_limit_count));
		assertEquals("01", cellText(1, R.id.value_countdown_tip));
		// The seconds value is read, then read again a little over two seconds later, and the two
		// must differ, which shows the countdown ticks.
		String seconds = cellText(1, R.id.value_stock);
		tv.settle(2100);
		assertNotEquals(seconds, cellText(1, R.id.value_stock));
		// It goes on after a product's detail.
		cell(1).findViewById(R.id.content_panel).requestFocus();
		tv.key("ok");
		assertTrue(tv.top() instanceof ProductDetailActivity);
		tv.key("back");
		tv.until(() -> tv.top() instanceof MainActivity, 3000);
		// Read again after returning from the detail screen, so the countdown is shown to keep
		// ticking once the main screen is back on top.
		seconds = cellText(1, R.id.value_stock);
		tv.settle(2100);
		assertNotEquals(seconds, cellText(1, R.id.value_stock));
	}

	@Test
	public void otherCategoryListsItsGroupAndACellOpensTheDetail() {
		openProductTab();
		((ViewGroup) view(R.id.radioGroup_product_list)).getChildAt(0).requestFocus();
		// Right from the first category button selects the second category, page index 1.
		tv.key("right").key("ok");
		tv.until(() -> products(1) != null, 8000);
		assertEquals(java.util.Arrays.asList("1001", "1002", "1003", "1004", "1005", "1006"), products(1));
		tv.until(() -> cellText(0, R.id.title).equals("拉菲传奇波尔多红葡萄酒750ml"), 3000);
		assertEquals("网酒价：¥299", cellText(0, R.id.market_price));

		// Down moves from the category buttons to the first cell, and ok opens the detail with
		// product id 1001 as its extra.
		tv.key("down").key("ok");
		assertTrue(tv.top() instanceof ProductDetailActivity);
		assertEquals("1001", tv.top().getIntent().getStringExtra("INTENT_KEY_PRODUCT_ID"));
		tv.until(() -> text(R.id.product_title).equals("拉菲传奇波尔多红葡萄酒750ml"), 8000);
	}

	@Test
	public void buyAddsTheSaleToTheCartAndTheBadgeShowsThePaymentQr() throws Exception {
		loggedInAs("tvuser", "123456");
		openProductTab();
		// Up from the flash-sale page's starting focus lands on a buy button.
		tv.key("up");
		assertEquals(R.id.btn_buy, tv.focused().getId());
		// The cell whose button has the focus, and its sale (PUR_PID and promotion as the server has them).
		View cell = (View) tv.focused().getParent().getParent();
		ProductItem sale = ProductFragment.getProducts(page(0)).get(cell.getId() - 34952);
		tv.key("ok");
		tv.until(() -> "商品已加入购物车！".equals(toast()), 5000);
		// User 10001 is tvuser, as the QR link below shows. The map's toString must contain the
		// sale's pid, quantity 1, status 1, final price and promotion id in that order.
		assertTrue(((Map<?, ?>) server.data().get("carts")).get("10001").toString()
				.contains("pid=" + sale.pid + ", qty=1, status=1, price=" + sale.finalPrice + ", promotionId=" + sale.promotionId));

		// Left from the buy button moves to the badge. While the badge has focus, the QR code
		// replaces the thumbnail.
		tv.key("left");
		assertEquals(R.id.badge, tv.focused().getId());
		View qr = cell.findViewById(R.id.qr_code);
		tv.until(() -> qr.getBackground() != null, 3000);
		assertEquals("http://wap.shop.example/order/cart.htm?pid=" + sale.pid + "&userId=10001", LoginActivityTest.qrText(qr));
		assertEquals(View.INVISIBLE, cell.findViewById(R.id.thumb).getVisibility());
	}

	@Test
	public void aRefusedBuyFreesTheButtonAgain() {
		openProductTab();
		// Without a session the server refuses the buy with a toast. The button must be clickable
		// again and no dialog left open.
		tv.key("up").key("ok");
		tv.until(() -> "请先登录".equals(toast()), 5000);
		assertTrue(tv.focused().isClickable());
		assertEquals(null, tv.dialog());
	}

	@Test
	@SuppressWarnings("unchecked")
	public void saleWithoutAReadableEndIsListedWithoutCountdown() {
		// The seed is edited while the server is locked, before the tab opens: sale 1003 gets an
		// end time that cannot be read and sale 1012 gets none.
		synchronized (server) {
			for (Object o : (List<?>) server.data().get("flash")) {
				Map<String, Object> sale = (Map<String, Object>) o;
				if ("1003".equals(sale.get("pid"))) {
					sale.put("endAt", "明天");
				} else if ("1012".equals(sale.get("pid"))) {
					sale.remove("endAt");
				}
			}
		}
		openProductTab();
		// The order is the same as with valid end times, so a bad or missing end time neither
		// drops nor reorders a sale.
		assertEquals(java.util.Arrays.asList("1008", "1003", "1012", "1016", "1019"), products(0));
		// Cell 1 is sale 1003 and cell 2 is sale 1012. Both show zeros instead of a countdown.
		assertEquals("00", cellText(1, R.id.value_countdown_tip));
		assertEquals("00", cellText(2, R.id.value_stock));
	}
}
