/*
 * Sends a new password for the logged-in user as a POST form field, with the user's headers from
 * UserHeadersRequest, and reads a reply that carries only status and msg.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.response.EditUserInfoResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：修改用户信息（密码）
 **/
public class EditUserInfoRequest extends UserHeadersRequest<EditUserInfoResponse> {

    // URI
    private static final String APIPATH = "/app/v1/member/m";

    // Parameters
    private String password;

    /**
     * Tells the base request which class the reply is parsed into.
     */
    @Override
    public Class<EditUserInfoResponse> getResponseClass() {
        return EditUserInfoResponse.class;
    }

    public EditUserInfoRequest(Response.Listener<EditUserInfoResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, APIPATH, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> hashMap = new HashMap<String, String>();
        // The password goes out exactly as set; it is null when setPassword was never called.
        hashMap.put("password", password);
        return hashMap;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
