/*
 * Carries the seekers who looked at a company's jobs as data.lookat_list, where each row pairs a
 * UserBean with a diff_release_time string. Every field is private and has only a getter, so the
 * values come from whatever fills the object. Because no field has an initializer, an unfilled
 * list or user reads as null.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * "Who looked at me" for companies: the seekers who looked at the company's jobs.
 */
public class ReadMeForCompanyData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LookatListBean> lookat_list;

        public List<LookatListBean> getLookat_list() {
            return lookat_list;
        }

        public static class LookatListBean {
            private UserBean user;
            /**
             * Kept as a plain String, and nothing here parses it into a time, so callers get the
             * text exactly as it arrived.
             */
            private String diff_release_time;

            public UserBean getUser() {
                return user;
            }

            public String getDiff_release_time() {
                return diff_release_time;
            }

            /**
             * The seeker's side of a row: id, name and avatar, plus the job they looked at and a
             * short résumé summary.
             */
            public static class UserBean {
                /**
                 * Declared as an int, so a row without an id reads as 0 rather than null.
                 */
                private int user_id;
                private String realname;
                private String avatar_url;
                // the job they looked at
                private String jobhunting_release_name;
                private String experience;
                private String diploma;
                /**
                 * Like experience and diploma, status is held as text with no mapping in this
                 * class, so callers compare or show the string itself.
                 */
                private String status;

                public int getUser_id() {
                    return user_id;
                }

                public String getRealname() {
                    return realname;
                }

                public String getAvatar_url() {
                    return avatar_url;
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

                public String getStatus() {
                    return status;
                }
            }
        }
    }
}
