/*
 * Mutable holder for a request's url, numeric method code and string parameter map; method starts
 * at 0 and url and params start null.
 */
package com.cyvovo.tv.http;

import java.util.Map;

/**
 * HTTP 请求参数基类
 *
 */
public class RequestParam {
	
	private String url;
	private int method = 0;
	private Map<String, String> params;
	
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public int getMethod() {
		return method;
	}
	public void setMethod(int method) {
		this.method = method;
	}
	public Map<String, String> getParams() {
		return params;
	}
	public void setParams(Map<String, String> params) {
		this.params = params;
	}
	
}
