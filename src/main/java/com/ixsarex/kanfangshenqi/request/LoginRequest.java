/*
 * Builds the phone-and-password login call. The short constructor fixes POST and the login path,
 * and callers fill the fields through the setters before the request goes out. The overrides turn
 * those fields into the parameter and header maps each time the maps are asked for, and a
 * successful reply is typed as LoginResponse.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.network.KfsqHttpRequest;
import com.ixsarex.kanfangshenqi.response.LoginResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：登录请求对象
 **/
public class LoginRequest extends KfsqHttpRequest<LoginResponse> {

    // URI
    private static final String APIPATH = "/app/v1/login";

    // Headers
    private String transid;
    private String appagent;
    private String osver;

    // Parameters
    private String telphone;
    private String password;

    // 成功的返回
    @Override
    public Class<LoginResponse> getResponseClass() {
        return LoginResponse.class;
    }

    public LoginRequest(Response.Listener<LoginResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, APIPATH, listener, errorListener);
    }

    /**
     * Takes the HTTP method and URL from the caller, but GetApiPath still returns the fixed login
     * path whatever url is given here.
     */
    public LoginRequest(int method, String url, Response.Listener<LoginResponse> listener,
                        Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // A new map is built on every call, so setter calls made after construction show up. The
        // phone number goes out under the key account, not telphone, and a field never set is put
        // in as a null value, since HashMap accepts nulls.
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("account", telphone);
        hashMap.put("password", password);
        return hashMap;
    }

    @Override
    public Map<String, String> getHeaders() {
        // The header names differ in case from the fields: transId, appAgent, OSVer. Because
        // super.getHeaders() is never called, these three replace whatever the superclass would
        // return.
        HashMap hashMap = new HashMap();
        hashMap.put("transId", transid);
        hashMap.put("appAgent", appagent);
        hashMap.put("OSVer", osver);
        return hashMap;
    }

    public String getAppagent() {
        return appagent;
    }

    public String getOsver() {
        return osver;
    }

    public String getPassword() {
        return password;
    }

    public String getTelphone() {
        return telphone;
    }

    public String getTransid() {
        return transid;
    }

    /**
     * Reads the same telphone field as getTelphone, and settelphone below writes the same field as
     * setTelphone.
     */
    public String gettelphone() {
        return telphone;
    }

    public void setAppagent(String appagent) {
        this.appagent = appagent;
    }

    public void setOsver(String osver) {
        this.osver = osver;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public void setTransid(String transid) {
        this.transid = transid;
    }

    public void settelphone(String telphone) {
        this.telphone = telphone;
    }
}
