/*
 * Wraps one page of TradeRecord rows with the total row count, the rows per page and the page
 * count. TradeRecord is an inner, non-static class, so every record belongs to an enclosing
 * TradeRecordList instance.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;
import java.util.List;

/**
 * 交易记录
 */
public class TradeRecordList implements Serializable{
	/**
	 * The three paging ints default to 0 when never set, which callers cannot tell apart from a
	 * real zero.
	 */
	private int dataCount;
	private int pageRowCnt;
	private int pageCount;
	/**
	 * Java serialization of this object succeeds only if the runtime List implementation and every
	 * record in it are serializable.
	 */
	private List<TradeRecord> dataList;

	public int getDataCount() {
		return dataCount;
	}

	public List<TradeRecord> getDataList() {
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

	public void setDataList(List<TradeRecord> dataList) {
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
		return "TradeRecordList [dataCount=" + dataCount + ", pageRowCnt=" + pageRowCnt + ", pageCount=" + pageCount
				+ ", dataList=" + dataList + "]";
	}

	/**
	 * 交易记录 提现记录
	 */
	public class TradeRecord implements Serializable{
		/**
		 * Because TradeRecord is not static, creating one needs an outer instance, as in outer.new
		 * TradeRecord(), and serializing a record also writes out that enclosing list.
		 */
		private String applicationId;
		private String serviceTime;
		private String type;
		private String price;
		private String serviceStatus;

		public String getApplicationId() {
			return applicationId;
		}

		public String getPrice() {
			return price;
		}

		public String getServiceStatus() {
			return serviceStatus;
		}

		public String getServiceTime() {
			return serviceTime;
		}

		public String getType() {
			return type;
		}

		public void setApplicationId(String applicationId) {
			this.applicationId = applicationId;
		}

		public void setPrice(String price) {
			this.price = price;
		}

		public void setServiceStatus(String serviceStatus) {
			this.serviceStatus = serviceStatus;
		}

		public void setServiceTime(String serviceTime) {
			this.serviceTime = serviceTime;
		}

		public void setType(String type) {
			this.type = type;
		}

		@Override
		public String toString() {
			return "PickCash [applicationId=" + applicationId + ", serviceTime=" + serviceTime + ", type=" + type
					+ ", price=" + price + ", serviceStatus=" + serviceStatus + "]";
		}

	}

}
