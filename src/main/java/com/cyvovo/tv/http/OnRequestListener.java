/*
 * Callback pair that reports a request's outcome along with its url.
 */
package com.cyvovo.tv.http;

import com.android.volley.VolleyError;

/**
 * 请求回调接口
 */
public interface OnRequestListener {

    void onSuccess(Object data, String url);

    void onError(VolleyError error, String url);
}
