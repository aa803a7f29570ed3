/*
 * Robolectric tests that drive the login screens with the simulated remote that AppTest provides
 * as tv, checking toasts, stored cookies and the activity result. They cover password login, an
 * empty username refused on the spot, QR login finished by an HTTP sign-in made as a phone would,
 * and the QR code drawn again after returning. qrText turns the QR image on a view's background
 * back into text, and the other screen tests reuse it.
 */
package com.cyvovo.tv.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import com.cyvovo.tv.AppTest;
import com.cyvovo.tv.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import org.junit.Test;

public class LoginActivityTest extends AppTest {

	/** The text of the QR code drawn as the background of a view. */
	public static String qrText(android.view.View view) throws Exception {
		// The cast expects a BitmapDrawable, so callers first wait until the view's background is
		// set.
		Bitmap bitmap = ((BitmapDrawable) view.getBackground()).getBitmap();
		int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
		// Pixels are copied as ARGB ints with a stride of one full row, the layout
		// RGBLuminanceSource reads.
		bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
		BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(
				new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)));
		// PURE_BARCODE tells the reader the image holds only the code, unrotated, so it can skip
		// locating it. The decoded text is trimmed before it is returned.
		return new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE))
				.getText().trim();
	}

	@Test
	public void passwordLoginShowsRefusalThenStoresCookiesAndFinishesWith1000() {
		start(LoginActivity.class, new Intent());
		Activity login = tv.top();
		focus(R.id.login_username);
		// DOWN moves focus from the username field to the password field, so "bad" goes in as the
		// password.
		tv.type("tvuser").key("down").type("bad");
		tv.key("down").key("ok");
		assertEquals("用户名或密码错误", toast());
		// A refused login leaves the screen open for another try.
		assertFalse(login.isFinishing());

		((EditText) view(R.id.login_password)).setText("");
		focus(R.id.login_password);
		tv.type("123456").key("down").key("ok");
		assertTrue(login.isFinishing());
		// 1000 is the result code the login screen returns to its caller on success.
		assertEquals(1000, shadowOf(login).getResultCode());
		assertEquals("tvuser", preferences().getCookie("COOKIE_USER_NAME"));
		assertTrue(preferences().getSLinkdataCookie().get("SID").length() > 0);

		// A second start shows the stored username already filled in.
		start(LoginActivity.class, new Intent());
		assertEquals("tvuser", text(R.id.login_username));
	}

	@Test
	public void emptyFieldIsRefusedBeforeAnyRequest() {
		start(LoginDialogActivity.class, new Intent());
		focus(R.id.login_button);
		tv.key("ok");
		assertEquals("用户名不能为空！", toast());
		// No dialog opens, since the empty field is rejected before any request starts.
		assertNull(tv.dialog());
		assertFalse(tv.top().isFinishing());
	}

	@Test
	public void qrCodeLoginFinishesOnceThePhoneSignsIn() throws Exception {
		start(LoginDialogActivity.class, new Intent());
		Activity login = tv.top();
		// The QR code is drawn later than the screen, so wait up to 5 s for it.
		tv.until(() -> view(R.id.qr_code).getBackground() != null, 5000);

		// The phone opens the short link in the QR code and signs in on the page it leads to.
		HttpURLConnection page = (HttpURLConnection) new URL(qrText(view(R.id.qr_code))).openConnection();
		assertEquals(200, page.getResponseCode());
		// HttpURLConnection follows the redirect, so getURL is the final login page, which carries
		// the UNIQUE_KEY.
		assertEquals("http://wap.shop.example/login.html?UNIQUE_KEY=5c0ffee5tv", page.getURL().toString());
		HttpURLConnection form = (HttpURLConnection) page.getURL().openConnection();
		form.setDoOutput(true);
		OutputStream out = form.getOutputStream();
		// The posted form repeats that UNIQUE_KEY with the phone user's credentials, so the
		// sign-in is tied to this TV's code.
		out.write("UNIQUE_KEY=5c0ffee5tv&USER_NAME=vipuser&PASSWORD=888888".getBytes("UTF-8"));
		out.close();
		assertEquals(200, form.getResponseCode());

		// The screen finishes by itself once the phone's sign-in takes effect.
		tv.until(login::isFinishing, 5000);
		assertEquals(1000, shadowOf(login).getResultCode());
		assertEquals("vipuser", preferences().getCookie("COOKIE_USER_NAME"));
	}

	@Test
	public void qrCodeIsDrawnAgainOnReturn() throws Exception {
		start(LoginDialogActivity.class, new Intent());
		tv.until(() -> view(R.id.qr_code).getBackground() != null, 8000);
		start(TestActivity.class, new Intent());
		tv.key("back");
		// Another activity covers the dialog and Back uncovers it. The QR code must then be on the
		// background again.
		tv.until(() -> tv.top() instanceof LoginDialogActivity && view(R.id.qr_code).getBackground() != null, 8000);
		assertTrue(qrText(view(R.id.qr_code)).startsWith("http://"));
	}
}
