/*
 * Read as getData().getComments(). Each comment holds the commenter's name and avatar, the text
 * and its creation time, all as strings.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The comments on a work.
 */
public class CommentListData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CommentsBean> comments;

        public List<CommentsBean> getComments() {
            return comments;
        }

        public static class CommentsBean {
            private String realname;
            private String avatar_url;
            private String content;
            /**
             * The time stays the string received; nothing here parses or formats it.
             */
            private String created;

            public String getRealname() {
                return realname;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public String getContent() {
                return content;
            }

            public String getCreated() {
                return created;
            }
        }
    }
}
