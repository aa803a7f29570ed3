package com.cyvovo.tv;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.cyvovo.tv.base.MyApplation;
import com.cyvovo.tv.http.HttpUrl;
import com.cyvovo.tv.ui.activity.MainActivity;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.SettingSharedPreference;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

import org.json.JSONObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stub.ShopServer;
import stub.Tv;

/**
 * A fresh shop and TV for each test: the server's seed is reloaded, and the app's singletons that
 * outlive Robolectric's per-test application are dropped, as a restarted app would have them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi")
public abstract class AppTest {
	protected ShopServer server;
	protected Tv tv;

	@Before
	public void boot() throws Exception {
		server = ShopServer.start();
		server.reset();
		Field instance = SettingSharedPreference.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		// The request queue too: a reply still on its way when a test ended would keep later
		// requests for the same URL waiting behind it.
		Field queue = MyApplation.class.getDeclaredField("requestQueue");
		queue.setAccessible(true);
		if (queue.get(null) != null) {
			((RequestQueue) queue.get(null)).stop();
		}
		queue.set(null, null);
		tv = new Tv();
		// What the splash does first on a connected TV.
		DataUtils.setNetworkStatus(RuntimeEnvironment.getApplication());
	}

	protected SettingSharedPreference preferences() {
		return SettingSharedPreference.getSharedPreferenceUtils(RuntimeEnvironment.getApplication());
	}

	/** The state a login on this TV leaves: the cookie map that login.json answers, stored. */
	protected void loggedInAs(String user, String password) throws Exception {
		URL url = new URL(HttpUrl.URL_LOGIN + "?USER_NAME=" + user + "&PASSWORD=" + password);
		Scanner in = new Scanner(url.openStream(), "UTF-8").useDelimiter("\\A");
		JSONObject cookies = new JSONObject(in.next()).getJSONArray("result").getJSONObject(0);
		in.close();
		Map<String, String> map = new HashMap<String, String>();
		for (Iterator<String> keys = cookies.keys(); keys.hasNext();) {
			String key = keys.next();
			map.put(key, cookies.getString(key));
		}
		preferences().addCookies(map);
	}

	protected Tv start(Class<? extends Activity> activity, Intent extras) {
		return tv.start(extras.setClass(RuntimeEnvironment.getApplication(), activity));
	}

	/** Starts the main screen and waits for its home tab's index list: the loading dialog closes. */
	protected Tv startMain() {
		return start(MainActivity.class, new Intent()).until(() -> tv.dialog() == null, 8000);
	}

	protected <T extends View> T view(int id) {
		View root = tv.root();
		return root.findViewById(id);
	}

	protected String text(int id) {
		return ((TextView) view(id)).getText().toString();
	}

	protected void focus(int id) {
		view(id).requestFocus();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
