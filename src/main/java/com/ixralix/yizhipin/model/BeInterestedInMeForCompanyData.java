/*
 * Read as getData().getCollect_list(), then each entry's getUser(). The fields have getters only
 * and no defaults, so data, the list, an entry's user or any string stays null when it is not
 * filled, and user_id stays 0. Nothing here checks for these gaps.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The seekers who collected one of the company's jobs.
 */
public class BeInterestedInMeForCompanyData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CollectListBean> collect_list;

        public List<CollectListBean> getCollect_list() {
            return collect_list;
        }

        /**
         * A collection record carries only the collecting user.
         */
        public static class CollectListBean {
            private UserBean user;

            public UserBean getUser() {
                return user;
            }

            /**
             * Unlike the int codes of DiplomasData, experience, diploma and status here are
             * strings, held just as received.
             */
            public static class UserBean {
                private int user_id;
                private String realname;
                private String avatar_url;
                private String expected_post_name;
                private String experience;
                private String diploma;
                private String status;
                // the job of ours they collected
                private String jobhunting_release_name;

                public int getUser_id() {
                    return user_id;
                }

                public String getRealname() {
                    return realname;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getExpected_post_name() {
                    return expected_post_name;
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

                public String getJobhunting_release_name() {
                    return jobhunting_release_name;
                }
            }
        }
    }
}
