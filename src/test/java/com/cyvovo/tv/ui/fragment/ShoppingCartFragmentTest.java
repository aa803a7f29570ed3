/*
 * Checks the shopping-cart screen, opened in the user-centre activity with extra value 3. Its
 * fragment in container ll1 holds one seller tab and one detail page per seller, plus count and
 * total texts. The tests log in as seeded users, change the cart through the screen and compare
 * the result with the stub server's carts map, which is keyed by user id. They cover selecting,
 * the payment QR, deleting, clearing, an empty cart and a session the server rejects.
 */
package com.cyvovo.tv.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.activity.LoginActivityTest;
import com.cyvovo.tv.ui.activity.UserOperationActivity;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;

import org.junit.Test;

public class ShoppingCartFragmentTest extends AppTest {

	private void openCart() {
		start(UserOperationActivity.class, new Intent().putExtra("USERCENTER_TEMP", 3));
		// Waiting for the loading dialog to close means the cart has been fetched before any
		// assertion.
		tv.until(() -> tv.dialog() == null, 5000);
	}

	private ShoppingCartFragment cart() {
		return (ShoppingCartFragment) ((FragmentActivity) tv.top()).getSupportFragmentManager()
				.findFragmentById(R.id.ll1);
	}

	/** Row 0 of the grid page of seller tab i. */
	private ViewGroup firstRow(int i) {
		View page = ShoppingCartFragment.getDetailFragments(cart()).get(i).getView();
		// Child 0 of this row is its check box, which the selection test focuses and toggles.
		return (ViewGroup) ((ViewGroup) page.findViewById(R.id.cart_gridview)).getChildAt(0);
	}

	private String cartOf(String userId) {
		// String.valueOf turns a missing cart into the text "null" instead of throwing; a cleared
		// cart reads "[]".
		return String.valueOf(((Map<?, ?>) server.data().get("carts")).get(userId));
	}

	@Test
	public void cartShowsATabAndAPagePerSellerWithCountAndTotal() throws Exception {
		loggedInAs("vipuser", "888888");
		openCart();
		ViewGroup tabs = view(R.id.seller_group);
		assertEquals(2, tabs.getChildCount());
		assertEquals("网酒自营", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("名庄直营店", ((TextView) tabs.getChildAt(1)).getText().toString());
		assertEquals("共有商品：3件", text(R.id.total_count));
		// The totals cover both sellers: 3 items over two tabs, and the first row alone holds two
		// units.
		assertEquals("总计：¥5478", text(R.id.total_price));
		assertEquals("泸州老窖国窖1573 52度500ml", ((TextView) firstRow(0).findViewById(R.id.cart_item_title)).getText());
		assertEquals("数量：2", ((TextView) firstRow(0).findViewById(R.id.cart_item_count)).getText());

		// The second tab shows the second seller's page.
		tv.key("right").key("ok");
		assertEquals(1, ShoppingCartFragment.getViewPager(cart()).getCurrentItem());
		assertEquals("拉菲珍宝副牌红葡萄酒2012", ((TextView) firstRow(1).findViewById(R.id.cart_item_title)).getText());
	}

	@Test
	public void unselectingAndSelectingAnItemChangesTheTotalOnTheServer() throws Exception {
		loggedInAs("vipuser", "888888");
		openCart();
		// Down moves from the seller tabs to the first row's check box.
		tv.key("down");
		assertEquals(firstRow(0).getChildAt(0), tv.focused());
		tv.key("ok");
		// Unselecting pid 1009, quantity 2, drops the total from 5478 to 3280, so that line is
		// worth 2198, or 1099 a unit. The count stays at 3 because unselected items still count.
		tv.until(() -> text(R.id.total_price).equals("总计：¥3280"), 5000);
		// The regex stays inside this item's braces, so only 1009's own status must be 0 on the
		// server.
		assertTrue(cartOf("10002").matches(".*pid=1009[^}]*status=0.*"));
		assertFalse(((CheckBox) firstRow(0).getChildAt(0)).isChecked());
		assertEquals("共有商品：3件", text(R.id.total_count));

		firstRow(0).getChildAt(0).requestFocus();
		tv.key("ok");
		tv.until(() -> text(R.id.total_price).equals("总计：¥5478"), 5000);
		assertTrue(((CheckBox) firstRow(0).getChildAt(0)).isChecked());
	}

	@Test
	public void anItemOpensTheQrOfItsPaymentPageAndDeleteRemovesIt() throws Exception {
		loggedInAs("vipuser", "888888");
		openCart();
		// Right moves from the check box to the item body, and ok opens the payment QR dialog.
		tv.key("down").key("right").key("ok");
		tv.until(() -> tv.dialog() != null && view(R.id.qr_image_content).getBackground() != null, 5000);
		// HttpURLConnection follows redirects by default, so after getResponseCode the URL is the
		// address finally reached, and that address is what is compared.
		HttpURLConnection link = (HttpURLConnection) new URL(LoginActivityTest.qrText(view(R.id.qr_image_content))).openConnection();
		assertEquals(200, link.getResponseCode());
		assertEquals("http://wap.shop.example/order/cart.htm?pid=1009&userId=10002", link.getURL().toString());

		focus(R.id.operate_button);
		tv.key("ok");
		// Deleting pid 1009 removes both of its units, leaving 1 item. Its seller's tab goes away
		// and the remaining seller moves to index 0.
		tv.until(() -> text(R.id.total_count).equals("共有商品：1件"), 5000);
		assertFalse(cartOf("10002").contains("1009"));
		ViewGroup tabs = view(R.id.seller_group);
		assertEquals(1, tabs.getChildCount());
		assertEquals("名庄直营店", ((TextView) tabs.getChildAt(0)).getText().toString());
		assertEquals("总计：¥3280", text(R.id.total_price));
		assertEquals("拉菲珍宝副牌红葡萄酒2012", ((TextView) firstRow(0).findViewById(R.id.cart_item_title)).getText());
	}

	@Test
	public void clearCartEmptiesIt() throws Exception {
		loggedInAs("tvuser", "123456");
		openCart();
		focus(R.id.checkout_btn);
		tv.key("ok");
		tv.until(() -> "清空购物车操作成功！".equals(toast()), 5000);
		assertEquals("[]", cartOf("10001"));
		// After clearing, the count text is empty, no seller tabs remain and the checkout button
		// is hidden.
		assertEquals("", text(R.id.total_count));
		assertEquals(0, ((ViewGroup) view(R.id.seller_group)).getChildCount());
		assertEquals(View.INVISIBLE, view(R.id.checkout_btn).getVisibility());
	}

	@Test
	public void anEmptyCartOrNoSessionShowsNoItems() throws Exception {
		loggedInAs("newuser", "000000");
		openCart();
		assertEquals("您还尚未添加任何商品", toast());
		assertEquals(View.INVISIBLE, view(R.id.checkout_btn).getVisibility());

		// Replacing the session cookie with one the server does not know turns the empty-cart
		// toast into the load-failure toast.
		preferences().addCookies(Collections.singletonMap("COOKIE_S_LINKDATA", "SID=none"));
		openCart();
		assertEquals("购物车数据加载失败，请重试！", toast());
	}
}
