/*
 * Holds one work as data: name, intro, image and video addresses, created, like and comment
 * counts, and the caller's own like flag. Everything is read-only here, so after a like the count
 * and the flag change only when a new answer is read.
 */
package com.ixralix.yizhipin.model;

/**
 * One work with its counters.
 */
public class WorkDetailData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String name;
        private String intro;
        private String img_url;
        private String video_url;
        private String created;
        private int like_count;
        private int comment_count;
        // 1 = liked by me
        private int like;

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getCreated() {
            return created;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        /**
         * Returns the raw int with no boolean view.
         */
        public int getLike() {
            return like;
        }
    }
}
