/*
 * Holds one page of push messages and the total page count; each Notify carries its id, title,
 * push time and content as strings.
 */
package com.ixsarex.kanfangshenqi.model;

import java.util.List;

/**
 * A page of push messages.
 */
public class NotifyList {
    /**
     * May be null if never set.
     */
    private List<Notify> dataList;
    /**
     * An int, so it reads 0 if it is never set.
     */
    private int pageCount;

    public List<Notify> getDataList() {
        return dataList;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * A push message.
     */
    public static class Notify {
        private String pushId;
        private String title;
        private String pushTime;
        private String content;

        public String getPushId() {
            return pushId;
        }

        public String getTitle() {
            return title;
        }

        public String getPushTime() {
            return pushTime;
        }

        public String getContent() {
            return content;
        }
    }
}
