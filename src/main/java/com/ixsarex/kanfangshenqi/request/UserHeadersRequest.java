/*
 * Base class for requests of the logged-in user. It keeps four values that callers set and sends
 * them as the token, transId, appAgent and OSVer headers. Subclasses add only their path, form
 * parameters and reply class.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixsarex.kanfangshenqi.network.KfsqHttpRequest;
import com.ixsarex.kanfangshenqi.network.KfsqHttpResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * A request of the logged-in user: token, transId, appAgent and OSVer go out as headers.
 */
public abstract class UserHeadersRequest<T extends KfsqHttpResponse> extends KfsqHttpRequest<T> {
    private String token;
    private String transid;
    private String appagent;
    private String osver;

    public UserHeadersRequest(int method, String apiPath, Listener<T> listener, ErrorListener errorListener) {
        super(method, apiPath, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() {
        // A new map is built each time Volley asks for headers, so values set before the request
        // is sent are picked up. Any value never set goes out as a null entry.
        Map<String, String> headers = new HashMap<String, String>();
        headers.put("token", token);
        headers.put("transId", transid);
        headers.put("appAgent", appagent);
        headers.put("OSVer", osver);
        return headers;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public void setAppagent(String appagent) {
        this.appagent = appagent;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }
}
