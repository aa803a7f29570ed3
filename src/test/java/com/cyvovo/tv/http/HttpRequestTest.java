package com.cyvovo.tv.http;

import static org.junit.Assert.assertEquals;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.ShopServer;
import stub.Tv;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {
	private Object answer;

	@Before
	public void startServer() throws Exception {
		ShopServer.start().reset();
	}

	private Object login(String password) {
		answer = null;
		RequestParam param = new RequestParam();
		param.setMethod(HttpRequest.METHOD_GET);
		param.setUrl(HttpUrl.URL_LOGIN);
		Map<String, String> params = new HashMap<String, String>();
		params.put("USER_NAME", "tvuser");
		params.put("PASSWORD", password);
		param.setParams(params);
		HttpRequest.getJSONByVolley(RuntimeEnvironment.getApplication(), param, new OnRequestListener() {
			public void onSuccess(Object data, String url) {
				answer = data;
			}

			public void onError(VolleyError error, String url) {
				answer = error;
			}
		});
		new Tv().until(() -> answer != null, 5000);
		return answer;
	}

	@Test
	public void loginAnswersTheCookieMapOrTheServersMessage() {
		Map<?, ?> cookies = (Map<?, ?>) login("123456");
		assertEquals("tvuser", cookies.get("COOKIE_USER_NAME"));
		assertEquals("1", cookies.get("COOKIE_USER_LEVEL_ID"));

		ResultVo refused = (ResultVo) login("wrong");
		assertEquals("用户名或密码错误", refused.getMessage());
	}
}
