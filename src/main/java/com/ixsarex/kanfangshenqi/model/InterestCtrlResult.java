/*
 * Holds the reply to a follow request: a message and the follow record's id.
 */
package com.ixsarex.kanfangshenqi.model;

/**
 * Reply of following a building.
 */
public class InterestCtrlResult {
    private String msg;
    private String followId;

    public String getMsg() {
        return msg;
    }

    public String getFollowId() {
        return followId;
    }
}
