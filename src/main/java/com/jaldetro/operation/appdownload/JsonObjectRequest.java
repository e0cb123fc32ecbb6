/*
 * Volley request that sends a string body and delivers the reply parsed as a JSONObject. The bytes
 * are decoded with the charset named in the response headers.
 */
package com.jaldetro.operation.appdownload;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 继承volley库中的JsonRequest类
 * 
 *
 */
public final class JsonObjectRequest extends JsonRequest<JSONObject> {

	/**
	 * 请求的url、请求体和引入的监听
	 */
	public JsonObjectRequest(String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
		super(url, requestBody, listener, errorListener);
	}

	/**
	 * 解析响应，输出JSON格式数据
	 */
	@Override
	protected final Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
		try {
			// parseCharset falls back to a default when Content-Type names no charset; an unknown
			// charset name throws UnsupportedEncodingException, which becomes a ParseError.
			String jsonString =new String(response.data,HttpHeaderParser.parseCharset(response.headers));
			// The reply must be a JSON object; an array or malformed text throws JSONException and
			// ends as a ParseError. Cache entries follow the server's headers through
			// parseCacheHeaders.
			return Response.success(new JSONObject(jsonString), HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			return Response.error(new ParseError(e));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		}
	}
}
