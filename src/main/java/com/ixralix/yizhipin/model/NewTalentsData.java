package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * Newly registered talents.
 */
public class NewTalentsData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<UserListBean> user_list;

        public List<UserListBean> getUser_list() {
            return user_list;
        }

        public static class UserListBean {
            private int user_id;

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
