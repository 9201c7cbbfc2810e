/*
 * Holds the post type groups as data.post_types, each row pairing an int post_type_id with a name.
 * PostsData.DataBean.PostsBean extends PostTypesBean, so a post row carries these two fields plus
 * its own post_id.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The post type groups (first column of the post picker).
 */
public class PostTypesData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<PostTypesBean> post_types;

        public List<PostTypesBean> getPost_types() {
            return post_types;
        }

        public static class PostTypesBean {
            private int post_type_id;
            private String name;

            public int getPost_type_id() {
                return post_type_id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
