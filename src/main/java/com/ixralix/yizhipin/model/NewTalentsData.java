/*
 * Holds a list of newly registered talents, each with a user id, name, the name of a job,
 * experience and diploma, all but the id as strings.
 */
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
            /**
             * Int id, the only number in the entry; 0 if unset.
             */
            private int user_id;
            private String realname;
            /**
             * Named after a job posting, but the entry has no posting id, only this label.
             */
            private String jobhunting_release_name;
            private String experience;
            private String diploma;

            public int getUser_id() {
                return user_id;
            }

            public String getRealname() {
                return realname;
            }

            public String getJobhunting_release_name() {
                return jobhunting_release_name;
            }

            public String getExperience() {
                return experience;
            }

            public String getDiploma() {
                return diploma;
            }
        }
    }
}
