/*
 * Groups the first-class entries and second-class entries of an encyclopedia view, along with the
 * id and name of the first class currently selected. The two lists hold different element types
 * and are set independently.
 */
package com.ixsarex.kanfangshenqi.model;

import java.util.List;

public class Encyclopedia {

	private List<EncyclopediaTitle> firstClassList;
	private List<EncyclopediaContent> secondClassList;
	/**
	 * Nothing here ties this id or the name below to an entry in firstClassList; they are kept
	 * exactly as set.
	 */
	private String currFirstClassId;
	private String currFirstClassName;

	public String getCurrFirstClassId() {
		return currFirstClassId;
	}

	public String getCurrFirstClassName() {
		return currFirstClassName;
	}

	public List<EncyclopediaTitle> getFirstClassList() {
		return firstClassList;
	}

	public List<EncyclopediaContent> getSecondClassList() {
		return secondClassList;
	}

	public void setCurrFirstClassId(String currFirstClassId) {
		this.currFirstClassId = currFirstClassId;
	}

	public void setCurrFirstClassName(String currFirstClassName) {
		this.currFirstClassName = currFirstClassName;
	}

	public void setFirstClassList(List<EncyclopediaTitle> firstClassList) {
		this.firstClassList = firstClassList;
	}

	public void setSecondClassList(List<EncyclopediaContent> secondClassList) {
		this.secondClassList = secondClassList;
	}

	@Override
	public String toString() {
		return "Encyclopedia [firstClassList=" + firstClassList + ", secondClassList=" + secondClassList
				+ ", currFirstClassId=" + currFirstClassId + ", currFirstClassName=" + currFirstClassName + "]";
	}

}
