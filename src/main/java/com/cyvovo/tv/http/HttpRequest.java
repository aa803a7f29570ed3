/*
 * Builds a URL from a RequestParam and sends it as a Volley JSON request through the
 * application-wide RequestQueue. getJSONByVolley appends the encoded query string to the base URL.
 * It reports through listener.onError at once when there is no network or no queue. It tags each
 * request with the base URL, so stopHttpRequestByUrl can cancel it later. Results reach the
 * caller's OnRequestListener through JsonResponseListener and ErrorResponseListener.
 */
package com.cyvovo.tv.http;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.cyvovo.tv.base.MyApplation;
import com.cyvovo.tv.utils.DataUtils;
import com.cyvovo.tv.utils.LogCat;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Set;

import unnamed.ErrorResponseListener;
import unnamed.JsonResponseListener;

public class HttpRequest {
	public static final int METHOD_GET = 0;
	public static final int METHOD_POST = 1;
	public static int TIME_OUT = 5 * 1000;

	/**
	 * jsonRequest
	 * 
	 * @param param
	 */
	public static void getJSONByVolley(Context ctx, RequestParam param,
			OnRequestListener listener) {
		String url = buildRequestUrl(param);
		LogCat.e("Url:" + url);
		if (!DataUtils.isNetworkConnected(ctx)) {
			if (listener != null) {
				listener.onError(new VolleyError("无网络连接"), url);
			}
			return;
		}
		RequestQueue mQueue = MyApplation.getRequestQueueInstance();
		if (mQueue == null) {
			if (listener != null) {
				listener.onError(new VolleyError("requestQueue == null"), url);
			}
			return;
		}
		// Parameters travel only in the URL; the body is null even when param.getMethod() returns
		// METHOD_POST.
		JsonObjectRequest jsonRequest = new JsonObjectRequest(
				param.getMethod(), url, null, new JsonResponseListener(param,
						listener, url), new ErrorResponseListener(listener, url));
		jsonRequest.setTag(param.getUrl());
		// Sets a 2500 ms timeout with one retry. Volley adds the current timeout times the backoff
		// of 1.0, so the retry waits up to 5000 ms.
		jsonRequest.setRetryPolicy(new DefaultRetryPolicy(
				2500,
				1,
				1.0f));
		mQueue.add(jsonRequest);
	}

	public static void isReTry(boolean flag) {

	}

	/**
	 * 拼接参数
	 * 
	 * @param param
	 * @return
	 */
	private static StringBuilder buildQueryString(RequestParam param) {
		// Keys are appended in the map's iteration order and are not encoded. Values are UTF-8
		// encoded and must be Strings. Example: {q: "tv box"} gives ?q=tv+box, a null value gives
		// q= and an empty map gives just ?.
		if (param.getParams() != null) {
			Set<String> keys = param.getParams().keySet();
			Iterator<String> it = keys.iterator();
			String[] keyArray = new String[keys.size()];
			int i = 0;
			while (it.hasNext()) {
				String key = it.next();
				keyArray[i++] = key;
			}
			StringBuilder sb = new StringBuilder();
			sb.append("?");

			for (i = 0; i < keyArray.length; i++) {
				sb.append(keyArray[i]).append("=");
				try {
					if (param != null && param.getParams() != null) {
						String value = (String) param.getParams().get(keyArray[i]);
						if (value != null) {
							sb.append(URLEncoder.encode(value, "utf-8"));
						}
					}

				} catch (UnsupportedEncodingException e) {
					LogCat.e("HttpRequest --> getPostBody  --> UnsupportedEncodingException");
					e.printStackTrace();
				}
				if (i < keyArray.length - 1)
					sb.append("&");
			}
			return sb;
		}
		return null;
	}

	/**
	 * 拼接url
	 * 
	 * @param param
	 * @return
	 */
	private static String buildRequestUrl(RequestParam param) {
		StringBuilder urlString = new StringBuilder(param.getUrl());
		// buildQueryString runs twice here, so the map is walked and encoded twice per request.
		if (buildQueryString(param) == null) {
			urlString.append("");
		} else {
			urlString.append(buildQueryString(param));
		}

		if (TextUtils.isEmpty(urlString)) {
			urlString.append("");
		}
		return urlString.toString();
	}

	/**
	 * 停止某个Request
	 * 
	 * @param ctx
	 * @param url
	 */
	public static void stopHttpRequestByUrl(Context ctx, String url) {
		RequestQueue mQueue = MyApplation.getRequestQueueInstance();
		// Cancels every queued request whose tag equals url. That tag is the base URL set with
		// setTag, not the full URL with its parameters.
		mQueue.cancelAll(url);
	}
}
