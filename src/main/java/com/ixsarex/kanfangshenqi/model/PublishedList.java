/*
 * Holds one page of the user's published comments and the total page count. Each Published entry
 * carries its comment id, building name, text, creation time and a list of images, and each image
 * gives a full path and a smaller path.
 */
package com.ixsarex.kanfangshenqi.model;

import java.util.List;

/**
 * A page of the user's published building comments.
 */
public class PublishedList {
    private List<Published> dataList;
    /**
     * An int, so it reads 0 if it is never set.
     */
    private int pageCount;

    public List<Published> getDataList() {
        return dataList;
    }

    public int getPageCount() {
        return pageCount;
    }

    /**
     * A published comment.
     */
    public static class Published {
        private String commentId;
        private String buildingName;
        private String content;
        private String createTime;
        /**
         * Null if no images were set; each image holds both a full path and a smaller path.
         */
        private List<Image> imgs;

        public String getCommentId() {
            return commentId;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public List<Image> getImgs() {
            return imgs;
        }

        /**
         * A picture and its thumbnail.
         */
        public static class Image {
            private String path;
            private String smallPath;

            public String getPath() {
                return path;
            }

            public String getSmallPath() {
                return smallPath;
            }
        }
    }
}
