/*
 * GET request for a fixed city path that sends no form parameters and no extra headers, with the
 * reply parsed into CityOfHousesResponse. APIPATH is public, so other code can read this path.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixsarex.kanfangshenqi.network.KfsqHttpRequest;
import com.ixsarex.kanfangshenqi.response.CityOfHousesResponse;

import java.util.HashMap;
import java.util.Map;

public class CityOfHousesRequest extends
KfsqHttpRequest<CityOfHousesResponse>{
	
	public static final String APIPATH = "/app/v1/building/city/24";
	public CityOfHousesRequest(int method, String url,
			Listener<CityOfHousesResponse> listener, ErrorListener errorListener) {
		// The url argument is appended to the base host just like APIPATH.
		super(method, url, listener, errorListener);
	}

	public CityOfHousesRequest(Listener<CityOfHousesResponse> listener,
			ErrorListener errorListener) {
		super(Method.GET, APIPATH, listener, errorListener);
	}
	
	
	@Override
	public String GetApiPath() {
		return APIPATH;
	}

	@Override
	public Map<String, String> getHeaders() {
		// Unlike AccountForAliPayRequest, no token or agent headers are added.
		return new HashMap<>();
	}
	@Override
	public Map<String, String> GetParameters() {
		// The debug log in the base class still calls this, so it must return a map rather than
		// null.
		return new HashMap<String, String>();
	}

	@Override
	public Class<CityOfHousesResponse> getResponseClass() {
		return CityOfHousesResponse.class;
	}
	
	
}
