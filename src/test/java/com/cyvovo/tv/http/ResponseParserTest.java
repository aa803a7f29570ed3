/*
 * Tests of ResponseParser.parseSuccess, which picks a parser by the request URL and decodes the
 * JSON body. The cases cover the video-class list with its failure and malformed forms, and a
 * search answer with its paging and image URL. They also cover URLs whose host or scheme matches
 * no parser, and the item count summed from an add-to-cart answer.
 */
package com.cyvovo.tv.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvovo.tv.http.response.SearchResponse;
import com.cyvovo.tv.http.response.VideoClassResponse;

import java.util.ArrayList;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseParserTest {

	private static Object parse(String url, String json) throws Exception {
		return ResponseParser.parseSuccess(url, new JSONObject(json));
	}

	@Test
	public void gsonBranchDecodesListOnSuccessAndResultVoOtherwise() throws Exception {
		// A query string on the URL still selects the video-class parser.
		Object ok = parse(HttpUrl.URL_GET_VEDIO_CLASS + "?system_version=1",
				"{\"status\":\"1\",\"result\":[{\"ID\":\"3\",\"NAME\":\"教程\"}]}");
		VideoClassResponse type = (VideoClassResponse) ((ArrayList<?>) ok).get(0);
		assertEquals("教程", type.NAME);

		// status "0" gives a ResultVo instead of a list.
		assertTrue(parse(HttpUrl.URL_GET_VEDIO_CLASS, "{\"status\":\"0\",\"result\":[]}") instanceof ResultVo);
		// A body without status is unreadable for these parsers.
		assertNull(parse(HttpUrl.URL_GET_VEDIO_CLASS, "{\"result\":[]}"));
	}

	@Test
	public void searchKeepsThePagingOfTheAnswer() throws Exception {
		SearchResponse response = (SearchResponse) parse(HttpUrl.URL_SEARCH + "?keyword=x",
				"{\"status\":\"1\",\"maxnum\":\"23\",\"nowpage\":\"2\",\"result\":[{\"pid\":\"9\",\"product_name\":\"x\",\"price\":\"5\","
						+ "\"sale_price\":\"4\",\"image_src\":\"p/9\",\"type\":\"1\",\"is_promotion\":\"0\"}]}");
		assertEquals(23, response.getMaxNum());
		assertEquals(2, response.getNowPage());
		// The image URL is built from image_src: the image host goes in front and "_M" is
		// appended, so "p/9" becomes ".../p/9_M".
		assertEquals("http://img0.shop.example/p/9_M", response.getProducts().get(0).getImageUrl());
	}

	@Test
	public void urlOfAnotherHostOrSchemeReachesNoParser() throws Exception {
		String body = "{\"status\":\"1\",\"result\":[{\"COOKIE_USER_NAME\":\"a\"}]}";
		// A host and a scheme with no parser entry both give null, even with a valid body.
		assertNull(parse("http://authentication.wineshop.example/api/web/query/login.json", body));
		assertNull(parse("https://shoppingcart.shop.example/api/web/insert/addCartItem.json", body));
	}

	@Test
	public void addCartItemCountsItemsOfEveryEntry() throws Exception {
		Object count = parse(HttpUrl.URL_ADD_SHOPPINGCART,
				"{\"status\":\"1\",\"result\":[{\"itemCount\":2},{\"itemCount\":3}]}");
		// 2 + 3 from the itemCount of the two entries.
		assertEquals(5, count);
	}
}
