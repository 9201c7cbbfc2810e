package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The posts of one post type group (second column of the post picker).
 */
public class PostsData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PostsBean> posts;

        public List<PostsBean> getPosts() {
            return posts;
        }

        public static class PostsBean {
            private int post_id;
            private String name;

            public int getPost_id() {
                return post_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
