/*
 * Adds a building to the logged-in user's plan with a POST to the plan path that sends buildingId
 * as its only form parameter. The user headers come from UserHeadersRequest, and the reply is read
 * as a plain HttpResponse.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixsarex.kanfangshenqi.response.HttpResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * POST adding a building to the user's viewing plan.
 */
public class AddPlansRequest extends UserHeadersRequest<HttpResponse> {
    /**
     * The same path goes to the base constructor and to GetApiPath, so both places see one value.
     */
    private static final String APIPATH = "/app/v1/plan";
    private String buildingId;

    public AddPlansRequest(Listener<HttpResponse> listener, ErrorListener errorListener) {
        super(Method.POST, APIPATH, listener, errorListener);
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> params = new HashMap<String, String>();
        // If setBuildingId was never called, the map holds buildingId with a null value; HashMap
        // accepts that.
        params.put("buildingId", buildingId);
        return params;
    }

    @Override
    public Class<HttpResponse> getResponseClass() {
        return HttpResponse.class;
    }
}
