/*
 * Holds one building in a plan group: its visit status, appointment date, building details and
 * coordinates, plan id and phone, plus the list row view it is bound to. Only appointmentTime and
 * slideView have setters, so they are the only fields that can change after the object is built.
 */
package com.ixsarex.kanfangshenqi.model;

import com.ixsarex.kanfangshenqi.view.SlideView;

/**
 * One building of a plan group (PlansModel.data): status "0" = not viewed yet, appointmentTime "" or "yyyy-MM-dd".
 */
public class PlansInfo {
    private String status;
    private String appointmentTime;
    private String buildingId;
    private String buildingName;
    private String averagePrice;
    private String position;
    private String scancodePrice;
    private String latitude;
    private String longitude;
    /**
     * Identifies the plan entry itself, separate from buildingId.
     */
    private String planId;
    private String buildingPhone;
    /**
     * transient keeps the view out of Java serialization, so a restored plan has a null slideView
     * until setSlideView binds a row again.
     */
    private transient SlideView slideView;

    public String getStatus() {
        return status;
    }

    public String getAppointmentTime() {
        return appointmentTime;
    }

    public void setAppointmentTime(String appointmentTime) {
        this.appointmentTime = appointmentTime;
    }

    public String getBuildingId() {
        return buildingId;
    }

    public String getBuildingName() {
        return buildingName;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public String getPosition() {
        return position;
    }

    public String getScancodePrice() {
        return scancodePrice;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPlanId() {
        return planId;
    }

    public String getBuildingPhone() {
        return buildingPhone;
    }

    /** The row view this plan is bound to; transient, as a view has no place in the reply. */
    public SlideView getSlideView() {
        return slideView;
    }

    public void setSlideView(SlideView slideView) {
        this.slideView = slideView;
    }
}
