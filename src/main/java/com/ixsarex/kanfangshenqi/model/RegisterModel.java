/*
 * Carries a command status together with a failure message and a success message, all as Strings;
 * nothing here links the status to which message is filled.
 */
package com.ixsarex.kanfangshenqi.model;

public class RegisterModel {
	private String commandStatus;
	private String failMsg;
	private String successMsg;

	public String getCommandStatus() {
		return commandStatus;
	}

	public String getFailMsg() {
		return failMsg;
	}

	public String getSuccessMsg() {
		return successMsg;
	}

	public void setCommandStatus(String commandStatus) {
		this.commandStatus = commandStatus;
	}

	public void setFailMsg(String failMsg) {
		this.failMsg = failMsg;
	}

	public void setSuccessMsg(String successMsg) {
		this.successMsg = successMsg;
	}
}
