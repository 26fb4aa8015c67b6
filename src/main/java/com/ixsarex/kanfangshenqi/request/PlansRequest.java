/*
 * Fetches the logged-in user's plans with a GET that sends no parameters. The server knows the
 * user only through the headers from UserHeadersRequest.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixsarex.kanfangshenqi.response.PlansResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * GET of the user's plans, grouped by appointment date.
 */
public class PlansRequest extends UserHeadersRequest<PlansResponse> {
    private static final String APIPATH = "/app/v1/plans";

    public PlansRequest(Listener<PlansResponse> listener, ErrorListener errorListener) {
        super(Method.GET, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // A fresh empty map on each call: there are no query parameters.
        return new HashMap<String, String>();
    }

    @Override
    public Class<PlansResponse> getResponseClass() {
        return PlansResponse.class;
    }
}
