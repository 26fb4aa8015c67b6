/*
 * Shortcut login that posts an account and a code rather than a password to the login/shortcut
 * path. Success is decoded into the same LoginResponse type that LoginRequest uses. As in that
 * class, callers set the three header fields and two parameters through setters, and the overrides
 * read them whenever the maps are requested.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.network.KfsqHttpRequest;
import com.ixsarex.kanfangshenqi.response.LoginResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：快捷登录请求类
 **/
public class SpeedinessLoginRequest extends KfsqHttpRequest<LoginResponse> {

    // URI
    private static final String APIPATH = "/app/v1/login/shortcut";

    // Headers
    private String transid;
    private String appagent;
    private String osver;

    // Parameters
    private String account;
    private String code;

    // 成功的返回
    @Override
    public Class<LoginResponse> getResponseClass() {
        return LoginResponse.class;
    }

    public SpeedinessLoginRequest(Response.Listener<LoginResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, APIPATH, listener, errorListener);
    }

    /**
     * Takes the method and URL from the caller, while GetApiPath still reports the shortcut path.
     */
    public SpeedinessLoginRequest(int method, String url, Response.Listener<LoginResponse> listener,
                                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // Only account and code are put in, and there is no password key here. Unset fields go in
        // as null values.
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("account", account);
        hashMap.put("code", code);
        return hashMap;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Replaces the superclass headers without calling it, sending transId, appAgent and OSVer
        // with the same names the password login uses.
        HashMap hashMap = new HashMap();
        hashMap.put("transId", transid);
        hashMap.put("appAgent", appagent);
        hashMap.put("OSVer", osver);
        return hashMap;
    }

    public String getAccount() {
        return account;
    }

    public String getAppagent() {
        return appagent;
    }

    public String getCode() {
        return code;
    }

    public String getOsver() {
        return osver;
    }

    public String getTransid() {
        return transid;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public void setAppagent(String appagent) {
        this.appagent = appagent;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }
}
