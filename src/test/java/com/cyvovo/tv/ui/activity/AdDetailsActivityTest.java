/*
 * UI tests of the ad detail screen against the stub shop server. Each test opens the screen with
 * an ad id in the intent extra. Ad 201 shows marquee text, a three-image carousel with a selected
 * dot per page that LEFT and RIGHT move, and a product grid whose items open their detail. Ad 202
 * shows a QR dialog encoding a short URL that redirects to the ad's topic page. An unknown id ends
 * loading with no text and no dialog.
 */
package com.cyvovo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.cyvovo.tv.ui.widget.AdViewPagerView;
import com.cyvovo.tv.ui.widget.ProductListView;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;

public class AdDetailsActivityTest extends AppTest {

	private AdDetailsActivity openAd(String id) {
		start(AdDetailsActivity.class, new Intent().putExtra("INTENT_KEY_TO_ADDETAILACTIVITY_ID", id));
		return (AdDetailsActivity) tv.top();
	}

	private ViewGroup products() {
		// The grid's page container, whose children are the product cells currently shown.
		return ((ProductListView) view(R.id.ad_products)).gridPageView;
	}

	private boolean dotSelected(int index) {
		return ((ViewGroup) view(R.id.ad_tips)).getChildAt(index).isSelected();
	}

	@Test
	public void adShowsItsTextImagesAndProductGroup() {
		openAd("201");
		tv.until(() -> products().getChildCount() > 0, 8000);
		assertEquals("波尔多名庄专场：拉菲、木桐等名庄佳酿，全场包邮，会员再享折上折。", text(R.id.ad_marquee));
		// A scroll offset above zero shows that the marquee has started moving.
		tv.until(() -> view(R.id.ad_marquee).getScrollX() > 0, 6000);

		// Three images with a dot each; LEFT and RIGHT on the carousel flip them.
		AdViewPagerView pager = view(R.id.ad_viewpager);
		assertTrue(pager.hasFocus());
		assertEquals(3, ((ViewGroup) view(R.id.ad_tips)).getChildCount());
		assertTrue(dotSelected(0));
		// Three RIGHT presses from page 0 stop at 2, the last page, so the carousel does not wrap.
		tv.key("right").key("right").key("right");
		assertEquals(2, pager.getCurrentItem());
		assertTrue(dotSelected(2) && !dotSelected(0));
		tv.key("left");
		assertEquals(1, pager.getCurrentItem());
		assertTrue(dotSelected(1));
		assertTrue(pager.hasFocus());

		// Group 11 of the ad, four a page; a product opens its detail.
		assertEquals(4, products().getChildCount());
		View second = products().getChildAt(1);
		assertEquals("奔富Bin389赤霞珠设拉子红葡萄酒", ((TextView) second.findViewById(R.id.product_title)).getText().toString());
		second.requestFocus();
		tv.key("ok");
		tv.until(() -> tv.top() instanceof ProductDetailActivity && text(R.id.product_title).equals("奔富Bin389赤霞珠设拉子红葡萄酒"), 8000);
	}

	@Test
	public void qrDialogShowsTheShortenedAdUrl() throws Exception {
		AdDetailsActivity ad = openAd("202");
		// Waits for the short URL to arrive before the dialog is opened.
		tv.until(() -> String.valueOf(AdDetailsActivity.getShortUrl(ad)).startsWith("http://shop.example/s/"), 8000);
		// Down from the carousel focuses the QR button, which shows the dialog.
		tv.key("down");
		assertTrue(view(R.id.zxing_ImageView) != null);
		String qr = LoginActivityTest.qrText(view(R.id.zxing_ImageView));
		HttpURLConnection link = (HttpURLConnection) new URL(qr).openConnection();
		// Redirects are not followed, so the Location header of the short link can be read.
		link.setInstanceFollowRedirects(false);
		assertEquals("http://wap.shop.example/topic.html?id=202", link.getHeaderField("Location"));

		// Down closes it; OK on the button shows it again with the QR drawn anew.
		tv.key("down");
		assertNull(tv.dialog());
		// Closing the dialog returns focus to the QR button.
		assertEquals(R.id.ad_qr, tv.focused().getId());
		tv.key("ok");
		assertEquals(qr, LoginActivityTest.qrText(view(R.id.zxing_ImageView)));
	}

	@Test
	public void unknownAdClosesTheLoadingAndShowsNoQr() {
		openAd("999");
		tv.until(() -> view(R.id.ad_progress).getVisibility() == View.GONE, 8000);
		assertNull(tv.dialog());
		assertEquals("", text(R.id.ad_marquee));
		focus(R.id.ad_qr);
		tv.key("ok");
		assertNull(tv.dialog());
		// Without ad data, OK on the QR button opens nothing and the activity stays open.
		assertFalse(tv.top().isFinishing());
	}
}
