/*
 * Groups a list of PlansInfo entries under one appointment time string.
 */
package com.ixsarex.kanfangshenqi.model;

import java.util.ArrayList;

/**
 * 预约计划
 */
public class PlansModel {
	private String appointmentTime;
	private ArrayList<PlansInfo> data;

	public String getAppointmentTime() {
		return appointmentTime;
	}

	public void setAppointmentTime(String appointmentTime) {
		this.appointmentTime = appointmentTime;
	}

	/**
	 * Returns the stored list itself, so changes made through it by a caller show up in this
	 * model.
	 */
	public ArrayList<PlansInfo> getData() {
		return data;
	}

	public void setData(ArrayList<PlansInfo> data) {
		this.data = data;
	}

}
