/*
 * Serializable holder for two strings, a forward type and a reply avatar, each stored and returned
 * unchanged by plain getters and setters.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;

public class Discovery implements Serializable {

	private String forwardType;

	/**
	 * 回复人头像
	 */
	private String replyHeadPortrait;

	public String getForwardType() {
		return forwardType;
	}

	public String getReplyHeadPortrait() {
		return replyHeadPortrait;
	}

	public void setForwardType(String forwardType) {
		this.forwardType = forwardType;
	}

	public void setReplyHeadPortrait(String replyHeadPortrait) {
		this.replyHeadPortrait = replyHeadPortrait;
	}

}
