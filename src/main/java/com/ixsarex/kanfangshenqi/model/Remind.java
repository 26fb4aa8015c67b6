/*
 * Holds one reminder in the circle feed: the writer's nick name and avatar, the text, its time, a
 * type string and a commentId. Only getters exist, so nothing in this class changes a value after
 * it is filled.
 */
package com.ixsarex.kanfangshenqi.model;

/**
 * A reminder in the circle feed; type "chat" is a chat comment.
 */
public class Remind {
    private String nickName;
    private String content;
    private String createTime;
    private String headPortrait;
    private String type;
    private String commentId;

    public String getNickName() {
        return nickName;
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

    public String getType() {
        return type;
    }

    public String getCommentId() {
        return commentId;
    }
}
