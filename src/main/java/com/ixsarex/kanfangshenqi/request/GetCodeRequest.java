/*
 * Describes a Volley POST request to the member sendvc path that carries a code type and a phone
 * number and parses the reply as GetCodeResponse. Callers should set both fields through the
 * setters before the request runs, because GetParameters reads them only when it is called.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Request;
import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.network.KfsqHttpRequest;
import com.ixsarex.kanfangshenqi.response.GetCodeResponse;

import java.util.HashMap;
import java.util.Map;

public class GetCodeRequest extends KfsqHttpRequest<GetCodeResponse> {
    private static final String APIPATH = "/app/v1/member/sendvc";
    private String codeType;

    private String phone;

    public GetCodeRequest(int method, String url,
                          Response.Listener<GetCodeResponse> listener,
                          Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    /**
     * Fixes the method to POST and passes the relative APIPATH as the url, while the other
     * constructor leaves both to the caller.
     */
    public GetCodeRequest(Response.Listener<GetCodeResponse> listener,
                          Response.ErrorListener errorListener) {
        super(Request.Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Class<GetCodeResponse> getResponseClass() {
        return GetCodeResponse.class;
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> parameters = new HashMap<>();
        // Unset fields are stored as null values, which HashMap accepts.
        parameters.put("codeType", codeType);
        parameters.put("phone", phone);
        return parameters;
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        return headers;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getPhone() {
        return phone;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
