/*
 * Carries a building id and a count read from user settings.
 */
package com.ixsarex.kanfangshenqi.model;

import com.ixsarex.kanfangshenqi.app.XWApplication;
import com.ixsarex.kanfangshenqi.util.UserSettings;

/**
 * 楼盘计划首页跳转预约 携带楼盘id
 */
public class UnPlan {
	private String buildingId;

	public UnPlan() {
	}

	public UnPlan(String buildingId) {
		this.buildingId = buildingId;
	}

	public String getBuildingId() {
		return buildingId;
	}

	/**
	 * Looks the count up in the application's UserSettings on each call instead of keeping it, so
	 * the value does not depend on buildingId.
	 */
	public String getUnPlanNum() {
		return UserSettings.getInstance(XWApplication.getInstance()).getUnappointPlanCount();
	}
	public void setBuildingId(String buildingId) {
		this.buildingId = buildingId;
	}

}
