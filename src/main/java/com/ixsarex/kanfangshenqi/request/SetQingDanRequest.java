/*
 * Updates one plan with a POST that sends the plan id, the appointment date and an isValid value
 * as form fields. The logged-in user's headers come from UserHeadersRequest, and the reply carries
 * only status and msg. Callers set all three values through the setters before the request is
 * queued.
 */
package com.ixsarex.kanfangshenqi.request;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.ixsarex.kanfangshenqi.response.SetQingDanResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * POST setting the appointment date ("yyyy-MM-dd") of a plan.
 */
public class SetQingDanRequest extends UserHeadersRequest<SetQingDanResponse> {
    private static final String APIPATH = "/app/v1/plan/m";
    private String planId;
    /**
     * This uses the same zero-padded pattern that CalendarUtil.matchesDateString builds, so a date
     * from the calendar can be compared with it directly.
     */
    private String appointmentTime;
    private String isValid;

    public SetQingDanRequest(Listener<SetQingDanResponse> listener, ErrorListener errorListener) {
        super(Method.POST, APIPATH, listener, errorListener);
    }

    public void setPlanId(String planId) {
        this.planId = planId;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public void setIsValid(String isValid) {
        this.isValid = isValid;
    }

    @Override
    public String GetApiPath() {
        return APIPATH;
    }

    @Override
    public Map<String, String> GetParameters() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("planId", planId);
        params.put("appointmentTime", appointmentTime);
        // All three keys are always sent, and each one that was never set has a null value.
        params.put("isValid", isValid);
        return params;
    }

    @Override
    public Class<SetQingDanResponse> getResponseClass() {
        return SetQingDanResponse.class;
    }
}
