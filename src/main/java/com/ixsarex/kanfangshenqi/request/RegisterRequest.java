/*
 * Registration call that sends account, code and password as parameters to the member path by POST
 * and expects a RegisterResponse on success. It sets no headers of its own, so the getHeaders
 * inherited from the superclass applies.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.network.KfsqHttpRequest;
import com.ixsarex.kanfangshenqi.response.RegisterResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：注册请求类
 **/
public class RegisterRequest extends KfsqHttpRequest<RegisterResponse> {

    // URI
    private static final String APIPATH = "/app/v1/member";

    // Parameters
    private String account;
    private String code;
    private String password;

    // 成功的返回
    @Override
    public Class<RegisterResponse> getResponseClass() {
        return RegisterResponse.class;
    }

    public RegisterRequest(Response.Listener<RegisterResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, APIPATH, listener, errorListener);
    }

    /**
     * Takes the method and URL from the caller, while GetApiPath keeps returning the member path
     * regardless.
     */
    public RegisterRequest(int method, String url, Response.Listener<RegisterResponse> listener,
                           Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // The keys match the field names. The map is rebuilt on each call, so it reflects the
        // latest setters, and any field never set is put in as a null value.
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("account", account);
        hashMap.put("code", code);
        hashMap.put("password", password);
        return hashMap;
    }

    public String getAccount() {
        return account;
    }

    public String getCode() {
        return code;
    }

    public String getPassword() {
        return password;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
