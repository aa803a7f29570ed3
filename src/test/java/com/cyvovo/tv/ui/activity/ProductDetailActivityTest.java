/*
 * Tests the product detail screen: its texts, the visit record in the local database, and the
 * payment QR short link. It also covers opening a related product, a favourite that needs a login
 * first, the buy-level check on adding to the cart, and paged comments. openDetail starts the
 * screen for a product id and waits until both the comment count and the related-product grid are
 * shown. related() reaches the grid inside the ProductListView.
 */
package com.cyvovo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.db.DBManager;
import com.cyvovo.tv.ui.widget.ProductListView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ProductDetailActivityTest extends AppTest {

	private void openDetail(String pid) {
		start(ProductDetailActivity.class, new Intent().putExtra("INTENT_KEY_PRODUCT_ID", pid));
		// The comments and the related products arrive separately, so both must be shown, within 8
		// s, before any test reads them.
		tv.until(() -> text(R.id.product_comment_title).contains("人评论") && related().getChildCount() > 0, 8000);
	}

	private ViewGroup related() {
		return ((ProductListView) view(R.id.relevance_product)).gridPageView;
	}

	@Test
	public void detailShowsTheProductItsRelatedProductsCommentsAndPaymentQr() throws Exception {
		openDetail("1001");
		assertEquals("拉菲传奇波尔多红葡萄酒750ml", text(R.id.product_title));
		assertEquals("Lafite Legende Bordeaux", text(R.id.subtitle));
		assertEquals("商城价：¥299", text(R.id.product_stock));
		assertEquals("零售参考价：¥398", text(R.id.product_original_price));
		assertEquals("商品评价：已有6人评论", text(R.id.product_comment_title));
		// Opening the detail records the visit in the local database.
		assertEquals("1001", new DBManager(RuntimeEnvironment.getApplication()).queryProductRecords().get(0).pid);

		// The QR code holds a short link to the payment page of this product.
		tv.until(() -> view(R.id.qrcode_img).getBackground() != null, 5000);
		HttpURLConnection link = (HttpURLConnection) new URL(LoginActivityTest.qrText(view(R.id.qrcode_img))).openConnection();
		assertEquals(200, link.getResponseCode());
		// The redirect is followed to the cart page for product 1001. startsWith allows further
		// parameters after it.
		assertTrue(link.getURL().toString().startsWith("http://wap.shop.example/order/cart.htm?pid=1001"));

		// A related product opens its own detail.
		String firstRelated = ((android.widget.TextView) related().getChildAt(0).findViewById(R.id.product_title)).getText().toString();
		related().getChildAt(0).requestFocus();
		tv.key("ok");
		// The new detail has loaded once its title matches the cell that was opened.
		tv.until(() -> text(R.id.product_title).equals(firstRelated), 8000);
	}

	@Test
	public void favouriteAsksToLogInFirstThenStoresIt() {
		openDetail("1003");
		// With no one logged in, this button opens LoginDialogActivity before the favourite is
		// stored.
		focus(R.id.cart_button);
		tv.key("ok");
		assertEquals(LoginDialogActivity.class, tv.top().getClass());
		focus(R.id.login_username);
		tv.type("tvuser").key("down").type("123456").key("down").key("ok");
		// After the login the dialog returns to the detail, whose label then reads as a favourite.
		tv.until(() -> tv.top() instanceof ProductDetailActivity && text(R.id.qrcode_label).equals("已收藏"), 8000);
		assertEquals("收藏成功。", toast());

		// The server keeps it: another visit shows it as a favourite.
		openDetail("1003");
		tv.until(() -> text(R.id.qrcode_label).equals("已收藏"), 5000);
	}

	@Test
	public void addToCartChecksTheBuyLevel() throws Exception {
		loggedInAs("tvuser", "123456");
		openDetail("1005");
		focus(R.id.favorite_button);
		tv.key("ok");
		tv.until(() -> "商品已加入购物车！".equals(toast()), 5000);
		// The server's carts map holds, under key "10001", an entry that mentions product 1005.
		assertTrue(((java.util.Map<?, ?>) server.data().get("carts")).get("10001").toString().contains("1005"));

		openDetail("1006");
		focus(R.id.favorite_button);
		tv.key("ok");
		// Product 1006 is refused with the buy-level message instead.
		tv.until(() -> "等级不足无法购买！".equals(toast()), 5000);
	}

	@Test
	public void commentsPageFourAtATimeAndShowTheBuyQr() throws Exception {
		openDetail("1001");
		focus(R.id.buy_button);
		tv.key("ok");
		assertEquals(CommentActivity.class, tv.top().getClass());
		ViewGroup grid = view(R.id.comment_grid);
		tv.until(() -> grid.getChildCount() > 0, 5000);
		// The first page holds four comments.
		assertEquals(4, CommentActivity.getComments((CommentActivity) tv.top()).size());
		assertEquals("拉菲传奇波尔多红葡萄酒750ml", text(R.id.comment_productName));
		assertTrue(LoginActivityTest.qrText(view(R.id.comment_qrCode)).startsWith("http://shop.example/"));

		// Moving down past the last row of the first page loads the second.
		for (int i = 0; i < 4; i++) {
			tv.key("down");
		}
		tv.until(() -> CommentActivity.getComments((CommentActivity) tv.top()).size() == 6, 5000);
	}
}
