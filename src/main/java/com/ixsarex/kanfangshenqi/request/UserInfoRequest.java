/*
 * Fetches user info by POSTing a token parameter to the getinfo path and typing success as
 * UserInfoResponse. It does not override getHeaders, so headers come from the superclass.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.network.KfsqHttpRequest;
import com.ixsarex.kanfangshenqi.response.UserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：获取用户信息
 **/
public class UserInfoRequest extends KfsqHttpRequest<UserInfoResponse> {
    // URI
    private static final String APIPATH = "index.php/appsever/me/getinfo";

    // 参数
    private String token;
    public UserInfoRequest(Response.Listener<UserInfoResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, APIPATH, listener, errorListener);
    }

    /**
     * Takes the method and URL from the caller, while GetApiPath still returns the getinfo path.
     */
    public UserInfoRequest(int method, String url, Response.Listener<UserInfoResponse> listener,
                  Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
    @Override
    public Class<UserInfoResponse> getResponseClass() {
        return UserInfoResponse.class;
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String,String> GetParameters(){
        // The token is the only parameter. If setToken was never called, it is put in as null.
        Map<String,String> hashMap = new HashMap<String, String>();
        hashMap.put("token",token);
        return hashMap;
    }
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
