/*
 * Wraps one page of WonderfulActivity entries with the total count, rows per page and page count,
 * the same paging shape TradeRecordList uses.
 */
package com.ixsarex.kanfangshenqi.model;

import java.util.List;

/**
 * 楼盘的精彩活动集合
 */
public class WonderfulActivityList {
	/**
	 * Unset paging ints read 0, and no code here checks that the dataList size matches pageRowCnt
	 * or dataCount.
	 */
	private int dataCount;
	private int pageRowCnt;
	private int pageCount;
	private List<WonderfulActivity> dataList;

	public int getDataCount() {
		return dataCount;
	}

	public List<WonderfulActivity> getDataList() {
		return dataList;
	}

	public int getPageCount() {
		return pageCount;
	}

	public int getPageRowCnt() {
		return pageRowCnt;
	}

	public void setDataCount(int dataCount) {
		this.dataCount = dataCount;
	}

	public void setDataList(List<WonderfulActivity> dataList) {
		this.dataList = dataList;
	}

	public void setPageCount(int pageCount) {
		this.pageCount = pageCount;
	}

	public void setPageRowCnt(int pageRowCnt) {
		this.pageRowCnt = pageRowCnt;
	}

	@Override
	public String toString() {
		return "WonderfulActivityList [dataCount=" + dataCount + ", pageRowCnt=" + pageRowCnt + ", pageCount="
				+ pageCount + ", dataList=" + dataList + "]";
	}

}
