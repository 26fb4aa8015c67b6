/*
 * Describes one reply: its content, the replying member's name and head portrait, the parent
 * member's name, and an id, all as Strings.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;

/**
 * 回复
 */
public class ReplyComment implements Serializable {
	/**
	 * Every field is a String, so the whole object can pass through Java serialization, which the
	 * Serializable marker on the class allows.
	 */
	private String replyContent;
	private String replyMemberHeadPortrait;
	private String replyMemberName;
	private String replyParentMemberName;
	private String replycommentId;

	public String getReplyContent() {
		return replyContent;
	}

	public String getReplyMemberHeadPortrait() {
		return replyMemberHeadPortrait;
	}

	public String getReplyMemberName() {
		return replyMemberName;
	}

	public String getReplyParentMemberName() {
		return replyParentMemberName;
	}

	public String getReplycommentId() {
		return replycommentId;
	}

	public void setReplyContent(String replyContent) {
		this.replyContent = replyContent;
	}

	public void setReplyMemberHeadPortrait(String replyMemberHeadPortrait) {
		this.replyMemberHeadPortrait = replyMemberHeadPortrait;
	}

	public void setReplyMemberName(String replyMemberName) {
		this.replyMemberName = replyMemberName;
	}

	public void setReplyParentMemberName(String replyParentMemberName) {
		this.replyParentMemberName = replyParentMemberName;
	}

	public void setReplycommentId(String replycommentId) {
		this.replycommentId = replycommentId;
	}

	@Override
	public String toString() {
		// Builds a one-line debug text listing all five fields; null fields print as the word null
		// rather than throwing.
		return "ReplayComment [replycommentId=" + replycommentId + ", replyContent=" + replyContent
				+ ", replyMemberName=" + replyMemberName + ", replyMemberHeadPortrait=" + replyMemberHeadPortrait
				+ ", replyParentMemberName=" + replyParentMemberName + "]";
	}
}
