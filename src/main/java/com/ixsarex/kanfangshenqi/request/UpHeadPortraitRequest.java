/*
 * Upload call that posts a single file parameter, held as a String, to the upload/buildingBanner
 * path and expects an UpHeadPortraitResponse. Its getHeaders returns an empty map, so this class
 * adds no headers.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response;
import com.ixsarex.kanfangshenqi.network.KfsqHttpRequest;
import com.ixsarex.kanfangshenqi.response.UpHeadPortraitResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * 描述：上传头像类
 **/
public class UpHeadPortraitRequest extends KfsqHttpRequest<UpHeadPortraitResponse> {

    // URI
    private static final String APIPATH = "/app/v1/upload/buildingBanner";

    // Parameters
    private String file;

    // 成功的返回
    @Override
    public Class<UpHeadPortraitResponse> getResponseClass() {
        return UpHeadPortraitResponse.class;
    }

    public UpHeadPortraitRequest(Response.Listener<UpHeadPortraitResponse> listener, Response.ErrorListener errorListener) {
        super(Method.POST, APIPATH, listener, errorListener);
    }

    /**
     * Takes the method and URL from the caller, while GetApiPath keeps returning the upload path.
     */
    public UpHeadPortraitRequest(int method, String url, Response.Listener<UpHeadPortraitResponse> listener,
                                 Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        // The file value goes in as a plain string under the key file, with no encoding done in
        // this class. If setFile was never called, it is put in as null.
        Map<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("file", file);
        return hashMap;
    }

    @Override
    public Map<String, String> getHeaders() {
        // A fresh empty map on each call, which overrides any headers the superclass would give,
        // since it is not called.
        HashMap hashMap = new HashMap();
        return hashMap;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }
}
