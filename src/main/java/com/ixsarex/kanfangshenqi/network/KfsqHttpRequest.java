/*
 * Base for the app's Volley requests. Each subclass supplies an API path, form parameters and a
 * response class. This class adds the fixed host in front, decodes the reply body as JSON into
 * that class and hands the result to the listener. Volley reads getParams and then calls
 * parseNetworkResponse on a worker thread, and deliverResponse with the parsed object.
 */
package com.ixsarex.kanfangshenqi.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.ixsarex.kanfangshenqi.util.LogUtil;
import com.ixsarex.kanfangshenqi.util.StringUtils;
import com.ixsarex.kanfangshenqi.util.RequestQueueHelper;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public abstract class KfsqHttpRequest<T extends KfsqHttpResponse> extends Request<T> {

	private final Response.Listener<T> mListener;
	private final Gson mGson;
	private static final int JSONERROR = -2;
	private static final int NOTJSON = -1;

	public KfsqHttpRequest(int method, String apiPath, Listener<T> listener,
			ErrorListener errorListener) {
		// The address actually requested is the fixed base with the path passed in appended, so a
		// subclass's APIPATH ends up after the host prefix.
		super(method, "https://app.example/api" + apiPath, errorListener);

		mListener = listener;
		mGson = new Gson();
	}

	public abstract String GetApiPath();

	public abstract Map<String, String> GetParameters();

	@Override
	protected void deliverResponse(T response) {
		mListener.onResponse(response);
	}

	@Override
	protected Map<String, String> getParams() {
		return GetParameters();
	}

	@Override
	protected Response<T> parseNetworkResponse(NetworkResponse response) {
		Response ret;

		try {
			// GetParameters is called again here to log the full query, so it runs once more than
			// Volley's getParams call; the subclasses shown build a fresh map each time.
			LogUtil.logDebug(
					"KfsqHttpRequest",
					requestUrl() + "?"
							+ RequestQueueHelper.encodeParams(GetParameters()));

			String jsonString = new String(response.data,
					HttpHeaderParser.parseCharset(response.headers));

			LogUtil.logDebug("KfsqHttpRequest",
					StringUtils.copyString(jsonString));

			// Malformed JSON becomes a ParseError that reaches the error listener instead of
			// mListener; cache headers are kept so Volley can cache the parsed result.
			ret = Response.success(mGson.fromJson(jsonString, getResponseClass()),
					HttpHeaderParser.parseCacheHeaders(response));
		} catch (UnsupportedEncodingException e) {
			ret = Response.error(new ParseError(e));
		} catch (JsonSyntaxException e) {
			ret = Response.error(new ParseError(e));
		}

		return ret;
	}

	public abstract Class<T> getResponseClass();

	/**
	 * Built from GetApiPath rather than the constructor argument, so it can differ from the
	 * requested address when a subclass passes its own path; here it feeds the debug log.
	 */
	public String requestUrl() {
		return "https://app.example/api" + GetApiPath();
	}
}
