/*
 * Holds a user's UUID, account, token, sex, OSVersion, TransId and userIsLogin value, all as
 * Strings.
 */
package com.ixsarex.kanfangshenqi.model;

public class UserInfos {
	/**
	 * The fields are public, so code can read or write them directly and bypass the getters and
	 * setters; both routes touch the same storage.
	 */
	public String UUID;
	public String userAccount;
	public String userToken;
	public String userSex;
	public String OSVersion;
	public String TransId;
	/**
	 * userIsLogin is a String, not a boolean, so checks must compare text and handle null.
	 */
	public String userIsLogin;

	public String getOSVersion() {
		return OSVersion;
	}

	public String getTransId() {
		return TransId;
	}

	public String getUUID() {
		return UUID;
	}

	public String getUserAccount() {
		return userAccount;
	}

	public String getUserIsLogin() {
		return userIsLogin;
	}

	public String getUserSex() {
		return userSex;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setOSVersion(String oSVersion) {
		this.OSVersion = oSVersion;
	}

	public void setTransId(String transId) {
		this.TransId = transId;
	}

	public void setUUID(String uUID) {
		this.UUID = uUID;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	public void setUserIsLogin(String userIsLogin) {
		this.userIsLogin = userIsLogin;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}
}
