/*
 * Static helpers that send an HTTP request and return the response body, through Apache HttpClient
 * (doGET with only a url, doPost, doPostByte) or through HttpURLConnection (doGET with parameters,
 * doHttps). Each call builds and closes its own client or connection, so calls share nothing
 * except the default TLS socket factory that doHttps replaces. A failed status is handled
 * differently per method: null, an empty string, or an exception. Every failure is rethrown
 * unchanged through sneakyThrow, so callers can get checked exceptions such as IOException that no
 * signature declares.
 */
package com.cyvovo.tv.http;

import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * Http协议请求封装类
 */
public class HttpUtils {

	/**
	 * 执行GET请求
	 * @param url 请求地址
	 * @return
	 */
	public static String doGET(String url){
        try {
            HttpGet httpGet = new HttpGet(url);
            //设置连接超时和 Socket 超时 
            BasicHttpParams httpParameters = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(httpParameters, 5000);
            // Both limits are in milliseconds, so a server that accepts the connection but then
            // sends nothing fails after 5 s instead of blocking the thread.
            HttpConnectionParams.setSoTimeout(httpParameters, 5000);
            HttpClient httpclient = new DefaultHttpClient(httpParameters);
            try {
                HttpResponse response = httpclient.execute(httpGet);
                String retSrc = null;
                if(response != null){
                    int statusCode = response.getStatusLine().getStatusCode();
                    // Any status other than 200 leaves retSrc null, so the caller gets null
                    // instead of an error body.
                    if (statusCode == 200) {
                        retSrc = EntityUtils.toString(response.getEntity(),"UTF-8"); 
                    }
                }
                return retSrc;
            } finally {
                // Shutting down the manager frees the socket even when execute or reading the body
                // throws; each call makes a new client, so no connection is reused between calls.
                httpclient.getConnectionManager().shutdown();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

	/**
	 * 执行GET请求
	 * @param url 请求地址
	 * @param params 请求参数
	 * @return
	 */
	public static String doGET(String url,List<NameValuePair> params){
        try {
	        HttpURLConnection connection = null;
	        Uri.Builder builder = Uri.parse(url).buildUpon();
			if (params != null) {
				for (NameValuePair nv : params) {
					builder.appendQueryParameter(nv.getName(), nv.getValue());
				}
			}
	        URL Url = new URL(builder.build().toString());
	        BufferedReader reader = null;
	        try {
		        connection = (HttpURLConnection) Url.openConnection();
		        connection.setRequestMethod("GET");
		        connection.setConnectTimeout(5000); 
		        connection.setReadTimeout(5000);
		        connection.connect();
		        // For a 4xx or 5xx response getInputStream throws, and the exception reaches the
		        // caller through sneakyThrow.
		        InputStream inputStream = connection.getInputStream();
		        reader = new BufferedReader(new InputStreamReader(new BufferedInputStream(inputStream)) );
		        StringBuffer buffer = new StringBuffer();
	            String line;
	            String LINE_SEPARATOR = System.getProperty("line.separator");
	            while ((line = reader.readLine()) != null) {
	                buffer.append(line);
	                // A separator follows every line, including the last, so the body "a\nb" comes
	                // back as "a", separator, "b", separator.
	                buffer.append(LINE_SEPARATOR);
	            }
		        return buffer.toString();
			} finally {
				// Both checks are needed because openConnection or getInputStream can throw before
				// reader or connection is assigned.
				if (reader != null) {
					reader.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
    }

	public static String doHttps(String url , List<NameValuePair> params){
		//使用系统默认证书校验
		try {
			HttpURLConnection connection = null;
            Uri.Builder builder = Uri.parse(url).buildUpon();
	        for (NameValuePair nv : params) {
	        	builder.appendQueryParameter(nv.getName(),nv.getValue());
	        }
			url = builder.build().toString();
			URL Url = new URL(url);
			SSLContext sslcontext = SSLContext.getInstance("TLS");
			sslcontext.init(null, null,
					new SecureRandom());
			// This replaces the process-wide default, so every HttpsURLConnection opened later
			// anywhere in the app uses this factory.
			HttpsURLConnection.setDefaultSSLSocketFactory(sslcontext.getSocketFactory());
			BufferedReader reader = null;
			try {
				connection = (HttpURLConnection) Url.openConnection();
				connection.setDoOutput(false);
				connection.setDoInput(true);
				connection.setRequestMethod("GET");
				connection.setConnectTimeout(5000); //超时时间5秒
		        connection.setReadTimeout(5000);
		        connection.connect();
		        
				reader = new BufferedReader(new InputStreamReader(connection.getInputStream()));
		        StringBuffer buffer = new StringBuffer();
	            String line;
	            // Unlike doGET with parameters, lines are joined with no separator, so the body
	            // "a\nb" is returned as "ab".
	            while ((line = reader.readLine()) != null) {
	                buffer.append(line);
	            }
	            return buffer.toString();
			} finally {
				if (reader != null) {
					reader.close();
				}
				if (connection != null) {
					connection.disconnect();
				}
			}
		} catch (Throwable e) {
			throw sneakyThrow(e);
		}
    }
    
    /**
     * 执行 POST 请求
     * @param url 请求地址
     * @param params 请求参数
     * @return
     */
    public static String doPost(String url,ArrayList<NameValuePair> params){
        try {
            HttpPost httppost = new HttpPost(url);
            httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

            // No timeouts are set on this client, so the library defaults apply instead of the 5 s
            // limits used by doGET.
            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpResponse response = httpclient.execute(httppost);
                String result = "";

                // A non-200 status gives an empty string, not null; the body is decoded with the
                // charset from the response headers, or the library default if there is none.
                if (response.getStatusLine().getStatusCode() == 200) {
                    result = EntityUtils.toString(response.getEntity());
                }
                return result;
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * 执行 POST 请求
     * @param url 请求地址
     * @param params 请求参数
     * @return
     */
    public static byte[] doPostByte(String url,ArrayList<NameValuePair> params){
        try {
            HttpPost httppost = new HttpPost(url);
            httppost.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));

            HttpClient httpclient = new DefaultHttpClient();
            try {
                HttpResponse response = httpclient.execute(httppost);

                if (response.getStatusLine().getStatusCode() == 200) {
                    // Raw bytes are returned without decoding; any status other than 200 gives
                    // null.
                    return EntityUtils.toByteArray(response.getEntity());
                }
                return null;
            } finally {
                httpclient.getConnectionManager().shutdown();
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // 原样抛出异常，不需要在方法签名中声明受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler allows a checked
        // exception to pass without a declaration; the cast is erased, so the original exception
        // object is thrown. The RuntimeException return type is never produced; it only lets
        // callers write "throw sneakyThrow(e)" so the compiler treats that path as ending there.
        throw (T) thrown;
    }
 
}
