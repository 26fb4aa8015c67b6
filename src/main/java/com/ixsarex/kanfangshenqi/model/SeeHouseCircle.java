/*
 * Bundles three lists, of Ask, Interest and Remind items, with a matching count for each and a
 * page count, so one object can carry all three at once.
 */
package com.ixsarex.kanfangshenqi.model;

import java.util.List;

/**
 * 看房圈
 */
public class SeeHouseCircle {
	private List<Ask> chatList;
	private List<Interest> followList;
	private List<Remind> remindList;
	/**
	 * pageCount is an int and reads 0 when never set, while the three counts are Strings that read
	 * null; callers must treat the two kinds of missing value differently.
	 */
	private int pageCount;
	private String chatCount;
	private String followCount;
	private String remindCount;

	public String getChatCount() {
		return chatCount;
	}

	public List<Ask> getChatList() {
		return chatList;
	}

	public String getFollowCount() {
		return followCount;
	}

	public List<Interest> getFollowList() {
		return followList;
	}

	public int getPageCount() {
		return pageCount;
	}

	public String getRemindCount() {
		return remindCount;
	}

	public List<Remind> getRemindList() {
		return remindList;
	}

	public void setChatCount(String chatCount) {
		this.chatCount = chatCount;
	}

	public void setChatList(List<Ask> chatList) {
		this.chatList = chatList;
	}

	public void setFollowCount(String followCount) {
		this.followCount = followCount;
	}

	public void setFollowList(List<Interest> followList) {
		this.followList = followList;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setRemindCount(String remindCount) {
		this.remindCount = remindCount;
	}

	public void setRemindList(List<Remind> remindList) {
		this.remindList = remindList;
	}

	@Override
	public String toString() {
		// Concatenating the lists calls each list's toString, which prints every element, so the
		// output grows with list size; a null list prints as null.
		return "SeeHouseCircle [chatList=" + chatList + ", followList=" + followList + ", remindList=" + remindList
				+ ", pageCount=" + pageCount + ", chatCount=" + chatCount + ", followCount=" + followCount
				+ ", remindCount=" + remindCount + "]";
	}

}
