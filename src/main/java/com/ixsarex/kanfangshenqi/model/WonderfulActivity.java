/*
 * Describes one activity by its time section, url, title, person count and image, all held as
 * Strings and null until set.
 */
package com.ixsarex.kanfangshenqi.model;

/**
 * 精彩活动创建实体类
 */
public class WonderfulActivity {
	private String sectionTime;
	private String activityUrl;
	private String activityTitle;
	/**
	 * The person count is text, so showing it as a number or summing it needs parsing with care
	 * for null or non-numeric values.
	 */
	private String activityPersonCnt;
	private String activityImg;

	public String getActivityImg() {
		return activityImg;
	}

	public String getActivityPersonCnt() {
		return activityPersonCnt;
	}

	public String getActivityTitle() {
		return activityTitle;
	}

	public String getActivityUrl() {
		return activityUrl;
	}

	public String getSectionTime() {
		return sectionTime;
	}

	public void setActivityImg(String activityImg) {
		this.activityImg = activityImg;
	}

	public void setActivityPersonCnt(String activityPersonCnt) {
		this.activityPersonCnt = activityPersonCnt;
	}

	public void setActivityTitle(String activityTitle) {
		this.activityTitle = activityTitle;
	}

	public void setActivityUrl(String activityUrl) {
		this.activityUrl = activityUrl;
	}

	public void setSectionTime(String sectionTime) {
		this.sectionTime = sectionTime;
	}

	@Override
	public String toString() {
		// Returns a single debug line with all five fields in declaration order.
		return "WonderfulActivity [sectionTime=" + sectionTime + ", activityUrl=" + activityUrl + ", activityTitle="
				+ activityTitle + ", activityPersonCnt=" + activityPersonCnt + ", activityImg=" + activityImg + "]";
	}

}
