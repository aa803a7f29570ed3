/*
 * Checks the order-record screen, opened in the user-centre activity with extra value 2. Its
 * fragment in container ll1 holds a view pager with one order-list fragment per date range. The
 * helpers reach the pager, the tab fragments and the rows of their grids through static accessors
 * on the fragment classes. The tests cover paging by date range, cancelling an open order on the
 * stub server, the login prompt when no session exists, and leaving before the session check has
 * answered.
 */
package com.cyvovo.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.activity.LoginDialogActivity;
import com.cyvovo.tv.ui.activity.UserOperationActivity;

import java.util.List;
import java.util.Map;

import org.junit.Test;

public class OrderRecordListFragmentTest extends AppTest {

	private void openOrders() {
		start(UserOperationActivity.class, new Intent().putExtra("USERCENTER_TEMP", 2));
		// Waiting for the loading dialog to close means the first page of orders is in place
		// before any row is read.
		tv.until(() -> tv.dialog() == null, 5000);
	}

	private ViewPager pager() {
		return OrderRecordListFragment.getViewPager((OrderRecordListFragment) ((FragmentActivity) tv.top())
				.getSupportFragmentManager().findFragmentById(R.id.ll1));
	}

	/** The order list of tab i: 0 before this month, 1 this month. */
	private OrderListFragment tab(int i) {
		return (OrderListFragment) ((FragmentPagerAdapter) pager().getAdapter()).getItem(i);
	}

	/**
	 * Reads a text view from a row of a tab's grid; the row index counts only the rows currently
	 * shown.
	 */
	private String rowText(int tab, int row, int id) {
		View view = OrderListFragment.getGridView(tab(tab)).getChildAt(row);
		return ((TextView) view.findViewById(id)).getText().toString();
	}

	/**
	 * Reads the status straight from the stub server's order data, so the cancel test checks what
	 * was stored, not just what the screen shows.
	 */
	private Object statusOnServer(String orderId) {
		for (Object o : (List<?>) server.data().get("orders")) {
			if (orderId.equals(((Map<?, ?>) o).get("ORDER_ID"))) {
				return ((Map<?, ?>) o).get("ORDER_STATUS_ID");
			}
		}
		// An unknown order id gives null, and the cancel test's cast and unboxing then throw
		// instead of failing an assertion.
		return null;
	}

	@Test
	public void bothTabsPageTheUsersOrdersByDateRangeFourAtATime() throws Exception {
		loggedInAs("tvuser", "123456");
		openOrders();
		// Before this month: six orders, the first four shown.
		assertEquals(4, OrderListFragment.getOrders(tab(0)).size());
		assertEquals("订单号：201800011", rowText(0, 0, R.id.order_id));
		assertEquals("等待付款", rowText(0, 0, R.id.order_status));
		assertEquals("收货人：张三", rowText(0, 0, R.id.order_receiver));
		assertEquals("支付方式：支付宝", rowText(0, 0, R.id.order_payment));
		assertEquals("订单金额：¥178", rowText(0, 0, R.id.order_amount));
		// Down past the last row loads the next page and moves onto it.
		tv.key("down").key("down").key("down").key("down").key("down");
		// A wait is needed here because the next page is loaded from the server. The focused row
		// then shows order 201800015, and the tab holds all six orders, so the second page added
		// two.
		tv.until(() -> "订单号：201800015".equals(((TextView) tv.focused().findViewById(R.id.order_id)).getText().toString()), 5000);
		assertEquals(6, OrderListFragment.getOrders(tab(0)).size());

		// This month: five orders, the first four shown.
		focus(R.id.rb_day_before);
		// Right moves from the earlier-range button to this month's button, and ok switches the
		// pager to item 1.
		tv.key("right").key("ok");
		assertEquals(1, pager().getCurrentItem());
		assertEquals(4, OrderListFragment.getOrders(tab(1)).size());
		assertEquals("订单号：201900001", rowText(1, 0, R.id.order_id));
	}

	@Test
	public void cancellingAnOpenOrderCancelsItOnTheServerAndReloads() throws Exception {
		loggedInAs("tvuser", "123456");
		openOrders();
		focus(R.id.rb_day_before);
		// The extra down moves the focus from the range buttons into the first order row of this
		// month's list.
		tv.key("right").key("ok").key("down");
		assertEquals("订单号：201900001", ((TextView) tv.focused().findViewById(R.id.order_id)).getText());
		tv.key("ok");
		// Ok on an open order brings up a dialog whose operate button cancels it.
		focus(R.id.operate_button);
		tv.key("ok");
		// Both the toast and the reloaded row status are awaited, because the row changes only
		// after the list is fetched again.
		tv.until(() -> "订单取消成功！".equals(toast()) && rowText(1, 0, R.id.order_status).equals("已取消"), 5000);
		// The stub stores a cancelled order with status id 1.
		assertEquals(1, ((Number) statusOnServer("201900001")).intValue());

		// A cancelled or completed order offers nothing.
		OrderListFragment.getGridView(tab(1)).getChildAt(0).requestFocus();
		tv.key("ok");
		assertEquals("订单已取消！", toast());
		// Row 3 of this month's page is a completed order; pressing ok on it only shows a toast
		// and opens no dialog.
		OrderListFragment.getGridView(tab(1)).getChildAt(3).requestFocus();
		tv.key("ok");
		assertEquals("订单已完成！", toast());
		assertNull(tv.dialog());
	}

	@Test
	public void loggedOutItAsksForALoginThenShowsTheOrders() {
		openOrders();
		assertEquals(LoginDialogActivity.class, tv.top().getClass());
		focus(R.id.login_username);
		tv.type("tvuser").key("down").type("123456").key("down").key("ok");
		tv.until(() -> tv.top() instanceof UserOperationActivity && tv.dialog() == null, 8000);
		assertEquals("订单号：201800011", rowText(0, 0, R.id.order_id));
	}

	@Test
	public void leftBeforeTheSessionCheckAnswersItAsksForNoLogin() {
		// Starting the screen and both back presses happen while the server object is locked,
		// which the test relies on to keep the session check unanswered until the screen is gone.
		synchronized (server) {
			start(UserOperationActivity.class, new Intent().putExtra("USERCENTER_TEMP", 2));
			// The first press closes the loading dialog, the second the screen.
			tv.key("back").key("back");
		}
		tv.settle(2000);
		// Once the screen has been left, a late session answer must not bring up a login screen:
		// no activity is left on top.
		assertNull(tv.top());
	}
}
