/*
 * Serializable page of Income entries with three counters stored beside it. pageCount is not
 * computed from dataCount and pageRowCnt: setting dataCount to 45 and pageRowCnt to 20 leaves
 * pageCount at whatever was set, or 0 by default.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;
import java.util.List;

public class IncomeList implements Serializable {
	private List<Income> dataList;
	private int dataCount;
	private int pageRowCnt;
	private int pageCount;

	public int getDataCount() {
		return dataCount;
	}

	public List<Income> getDataList() {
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

	public void setDataList(List<Income> dataList) {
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
		return "IncomeList [dataList=" + dataList + ", dataCount=" + dataCount + ", pageRowCnt=" + pageRowCnt
				+ ", pageCount=" + pageCount + "]";
	}

}
