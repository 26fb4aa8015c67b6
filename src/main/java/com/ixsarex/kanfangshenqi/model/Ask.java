/*
 * Holds one comment, or question, with its author fields, attached images and a page of replies.
 * Ask and its inner ImgAsk both implement Serializable, so an Ask can be written as a whole,
 * images included. The class has no logic beyond getters, setters and toString, which prints every
 * field and the lists through their own toString.
 */
package com.ixsarex.kanfangshenqi.model;

import java.io.Serializable;
import java.util.List;

public class Ask implements Serializable {

	/**
	 * A non-static inner class. Serializing an ImgAsk on its own also writes its hidden reference
	 * to the enclosing Ask, so that Ask has to be serializable too, which it is.
	 */
	public class ImgAsk implements Serializable{
		private String commentImgId;
		private String commentImgPath;
		private String commentImgSmallPath;

		public String getCommentImgId() {
			return commentImgId;
		}

		public String getCommentImgPath() {
			return commentImgPath;
		}

		public String getCommentImgSmallPath() {
			return commentImgSmallPath;
		}

		public void setCommentImgId(String commentImgId) {
			this.commentImgId = commentImgId;
		}

		public void setCommentImgPath(String commentImgPath) {
			this.commentImgPath = commentImgPath;
		}

		public void setCommentImgSmallPath(String commentImgSmallPath) {
			this.commentImgSmallPath = commentImgSmallPath;
		}

		@Override
		public String toString() {
			return "ImgAsk [commentImgId=" + commentImgId + ", commentImgPath=" + commentImgPath
					+ ", commentImgSmallPath=" + commentImgSmallPath + "]";
		}

	}

	private String commentId;
	private String content;
	private String createTime;
	private String nickName;
	/**
	 * Kept as a String, while the reply counts below are ints, so callers must parse it themselves
	 * before doing arithmetic.
	 */
	private String commentCount;
	private String headPortrait;
	private String type;

	private List<ImgAsk> commentImgs;
	/**
	 * Both reply counts are stored exactly as set; nothing here derives them from replayComments
	 * or checks them against its size.
	 */
	private int replayPageCount;
	private int replayDataCount;
	/**
	 * Serializing an Ask whose reply list is non-null also needs ReplyComment and the List
	 * implementation to be serializable, or writing fails with NotSerializableException.
	 */
	private List<ReplyComment> replayComments;

	public String getCommentCount() {
		return commentCount;
	}

	public String getCommentId() {
		return commentId;
	}

	public List<ImgAsk> getCommentImgs() {
		return commentImgs;
	}

	public String getContent() {
		return content;
	}

	public String getCreateTime() {
		return createTime;
	}

	public String getHeadPortrait() {
		return headPortrait;
	}

	public String getNickName() {
		return nickName;
	}

	public List<ReplyComment> getReplayComments() {
		return replayComments;
	}

	public int getReplayDataCount() {
		return replayDataCount;
	}

	public int getReplayPageCount() {
		return replayPageCount;
	}

	public String getType() {
		return type;
	}

	public void setCommentCount(String commentCount) {
		this.commentCount = commentCount;
	}

	public void setCommentId(String commentId) {
		this.commentId = commentId;
	}

	public void setCommentImgs(List<ImgAsk> commentImgs) {
		this.commentImgs = commentImgs;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setHeadPortrait(String headPortrait) {
		this.headPortrait = headPortrait;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public void setReplayComments(List<ReplyComment> replayComments) {
		this.replayComments = replayComments;
	}

	public void setReplayDataCount(int replayDataCount) {
		this.replayDataCount = replayDataCount;
	}

	public void setReplayPageCount(int replayPageCount) {
		this.replayPageCount = replayPageCount;
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "Ask [commentId=" + commentId + ", content=" + content + ", createTime=" + createTime + ", nickName="
				+ nickName + ", commentCount=" + commentCount + ", headPortrait=" + headPortrait + ", type=" + type
				+ ", commentImgs=" + commentImgs + ", replayPageCount=" + replayPageCount + ", replayDataCount="
				+ replayDataCount + ", replayComments=" + replayComments + "]";
	}

}
