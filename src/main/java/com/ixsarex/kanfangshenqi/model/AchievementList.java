/*
 * Holds a list of achievement entries together with a separate count, and can turn each entry's
 * hyphen-separated actionTime into day and month text for display. Achievement carries only
 * strings; an AchievementList pairs a list of them with dataCount, and toString prints every entry
 * through the list's own toString.
 */
package com.ixsarex.kanfangshenqi.model;

import java.util.List;

public class AchievementList {

	/**
	 * A non-static inner class, so creating an Achievement in code needs an enclosing
	 * AchievementList instance, as in list.new Achievement().
	 */
	public class Achievement {
		/** actionTime is expected as year-month-day */
		private String actionTime;
		private String action;
		private String buildingName;
		private String banner;
		private String smallBanner;

		public String getAction() {
			return action;
		}

		public String getActionTime() {
			return actionTime;
		}

		public String getBanner() {
			return banner;
		}

		public String getBuildingName() {
			return buildingName;
		}

		/**
		 * Splits actionTime on "-" and returns the third piece unchanged, so "a-b-c" gives "c"
		 * with no padding or parsing. A null actionTime or one with fewer than three pieces throws
		 * inside the try, prints the stack trace and returns "".
		 */
		public String getDate() {
			String day = "";
			try {
				String[] splitActionTime = actionTime.split("-");
				day = splitActionTime[2];
			} catch (Exception e) {
				e.printStackTrace();
			}

			return day;
		}

		/**
		 * Takes the second piece of actionTime and appends "月", so "a-b-c" gives "b月". Null or
		 * too-short input falls back to "", the same as getDate.
		 */
		public String getMonth() {
			String month = "";
			try {
				String[] splitActionTime = actionTime.split("-");
				month = splitActionTime[1] + "月";
			} catch (Exception e) {
				e.printStackTrace();
			}

			return month;
		}

		public String getSmallBanner() {
			return smallBanner;
		}

		public void setAction(String action) {
			this.action = action;
		}

		public void setActionTime(String actionTime) {
			this.actionTime = actionTime;
		}

		public void setBanner(String banner) {
			this.banner = banner;
		}

		public void setBuildingName(String buildingName) {
			this.buildingName = buildingName;
		}

		public void setSmallBanner(String smallBanner) {
			this.smallBanner = smallBanner;
		}

		@Override
		public String toString() {
			return "Achievement [actionTime=" + actionTime + ", action=" + action + ", buildingName=" + buildingName
					+ ", banner=" + banner + ", smallBanner=" + smallBanner + "]";
		}

	}

	/**
	 * Set on its own, so it need not match dataList.size().
	 */
	private int dataCount;
	private List<Achievement> dataList;

	public int getDataCount() {
		return dataCount;
	}

	public List<Achievement> getDataList() {
		return dataList;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}

	public void setDataList(List<Achievement> dataList) {
		this.dataList = dataList;
	}

	@Override
	public String toString() {
		return "AchievementList [dataCount=" + dataCount + ", dataList=" + dataList + "]";
	}

}
