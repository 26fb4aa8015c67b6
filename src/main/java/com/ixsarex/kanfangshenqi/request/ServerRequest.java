/*
 * Serves as the Volley StringRequest for HttpRequest: it hands Volley the stored form params and
 * headers. It decodes each reply body as UTF-8 before passing it to one ServerReplyListener, which
 * acts as both success and error callback.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * A HttpRequest call: form params, optional headers, and the body read as UTF-8.
 */
class ServerRequest extends StringRequest {
    private final Map<String, String> params;
    private final Map<String, String> headers;

    ServerRequest(int method, String url, Map<String, String> params, Map<String, String> headers,
            ServerReplyListener listener) {
        // One object takes both the body and any VolleyError, so every outcome passes through
        // ServerReplyListener.
        super(method, url, listener, listener);
        this.params = params;
        this.headers = headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Null for GET calls, since HttpRequest passes no params there; Volley then sends no form
        // body.
        return params;
    }

    @Override
    public Map<String, String> getHeaders() {
        // An empty map stands in for null, so Volley always receives a header map.
        return headers == null ? new HashMap<String, String>() : headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // The charset named in Content-Type, which StringRequest would use by default, is ignored,
        // so every body is read as UTF-8. Cache headers are still parsed so Volley can cache the
        // entry.
        return Response.success(new String(response.data, Charset.forName("UTF-8")),
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
