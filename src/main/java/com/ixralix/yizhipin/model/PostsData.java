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

        /** A post of a post type: its name as the post type rows have it, with its own id. */
        public static class PostsBean extends PostTypesData.DataBean.PostTypesBean {
            private int post_id;

            public int getPost_id() {
                return post_id;
            }
        }
    }
}
