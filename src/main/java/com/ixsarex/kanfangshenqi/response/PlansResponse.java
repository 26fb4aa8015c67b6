package com.ixsarex.kanfangshenqi.response;

import com.ixsarex.kanfangshenqi.model.PlansModel;

import java.util.List;

/**
 * The user's plans grouped by appointment date, and the count of plans with no date.
 */
public class PlansResponse extends HttpResponse {
    private List<PlansModel> dataList;
    private String unappointPlanCount;

    public List<PlansModel> getDataList() {
        return dataList;
    }

    public String getUnappointPlanCount() {
        return unappointPlanCount;
    }
}
