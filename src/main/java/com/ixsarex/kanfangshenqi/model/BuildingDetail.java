/*
 * Holds one page of comments on a building: the total page count and that page's entries. Each
 * entry has an author name and avatar, content, several time strings, a count and small image
 * paths. There are no setters, so values are read only through the getters.
 */
package com.ixsarex.kanfangshenqi.model;

import java.util.List;

/**
 * A page of comments on one building.
 */
public class BuildingDetail {
    /**
     * An int, so it reads 0 if it is never set.
     */
    private int pageCount;
    /**
     * This page's comments; null if never set.
     */
    private List<Building> dataList;

    public int getPageCount() {
        return pageCount;
    }

    public List<Building> getDataList() {
        return dataList;
    }

    /**
     * One comment.
     */
    public static class Building {
        private String memberName;
        private String content;
        private String commentTime;
        private String createTime;
        /**
         * A count held as a string, not as a number.
         */
        private String commentCount;
        private String planTime;
        private String headPortrait;
        /**
         * Images attached to the comment; null if none were set.
         */
        private List<CommentImg> commentImgs;

        public String getMemberName() {
            return memberName;
        }

        public String getContent() {
            return content;
        }

        public String getCommentTime() {
            return commentTime;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCommentCount() {
            return commentCount;
        }

        public String getPlanTime() {
            return planTime;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public List<CommentImg> getCommentImgs() {
            return commentImgs;
        }

        /**
         * A picture of the comment.
         */
        public static class CommentImg {
            private String commentImgSmallPath;

            public String getCommentImgSmallPath() {
                return commentImgSmallPath;
            }
        }
    }
}
