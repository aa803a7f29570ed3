package com.cyvovo.tv.utils;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingSharedPreferenceTest {

	@Test
	public void storesCookieMapAndSplitsSessionIntoRequestParams() {
		SettingSharedPreference preference = SettingSharedPreference
				.getSharedPreferenceUtils(RuntimeEnvironment.getApplication());
		Map<String, Object> cookies = new HashMap<String, Object>();
		cookies.put("COOKIE_S_LINKDATA", "SID=42&TOKEN=ab");
		cookies.put("COOKIE_USER_NAME", "alice");
		preference.addCookies(cookies);

		assertEquals("alice", preference.getCookie("COOKIE_USER_NAME"));
		Map<String, String> params = preference.getSLinkdataCookie();
		assertEquals(2, params.size());
		assertEquals("42", params.get("SID"));
		assertEquals("ab", preference.getSLinkdataCookie("COOKIE_S_LINKDATA").get("TOKEN"));
		assertEquals("", preference.getCookie("COOKIE_USER_ID"));
	}
}
