/*
 * Holds the fields of a login result: a token and message, a status, the account and member id,
 * and profile data for display. Every field is a String, stored and returned unchanged, and unlike
 * several sibling models this class does not implement Serializable. No toString override is
 * declared, so printing it shows only the default class name and hash.
 */
package com.ixsarex.kanfangshenqi.model;

public class LoginModel {

	private String token;
	private String msg;
	private String headPortraitDisplay;
	private String nickName;
	private String sex;
	/**
	 * Kept as raw text; nothing here interprets it or checks it against a fixed set of values.
	 */
	private String status;
	private String account;
	private String memberId;

	public String getAccount() {
		return account;
	}

	public String getHeadPortraitDisplay() {
		return headPortraitDisplay;
	}

	public String getMemberId() {
		return memberId;
	}

	public String getMsg() {
		return msg;
	}

	public String getNickName() {
		return nickName;
	}

	public String getSex() {
		return sex;
	}

	public String getStatus() {
		return status;
	}

	public String getToken() {
		return token;
	}

	public void setAccount(String account) {
		this.account = account;
	}

	public void setHeadPortraitDisplay(String headPortraitDisplay) {
		this.headPortraitDisplay = headPortraitDisplay;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setToken(String token) {
		this.token = token;
	}

}
