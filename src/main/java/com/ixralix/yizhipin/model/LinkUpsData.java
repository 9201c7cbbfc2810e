/*
 * Holds a list of recent contacts: each LinkupListBean has its linkup id, the time of the last
 * contact and a UserBean for the other side. UserBean mixes person fields (user id, name, avatar,
 * im_username) with company fields (company id, name, the person's job there, certification
 * status) and one job posting's id, name, pay, experience and diploma requirements.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * Recent contacts (linkups) of the older message screens. Not mine.LinkupsData: here
 * company_status is a number (1 = certified) and the types are named as these callers name them.
 */
public class LinkUpsData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<LinkupListBean> linkup_list;

        public List<LinkupListBean> getLinkup_list() {
            return linkup_list;
        }

        public static class LinkupListBean {
            private int linkup_id;
            // time of the last contact
            private String updated;
            // the other side
            private UserBean user;

            public int getLinkup_id() {
                return linkup_id;
            }

            /**
             * Returns the last contact time as a raw string; nothing here parses it, so sorting or
             * formatting is left to the caller.
             */
            public String getUpdated() {
                return updated;
            }

            public UserBean getUser() {
                return user;
            }

            public static class UserBean {
                private int user_id;
                private int company_id;
                private String realname;
                private String avatar_url;
                /**
                 * Kept as a string beside the numeric user_id; this class does not link the two.
                 */
                private String im_username;
                private String company_name;
                private String company_job;
                /**
                 * Numeric status; as the class note says, 1 means certified, so 0, the default for
                 * an unset int, reads as not certified.
                 */
                private int company_status;
                /**
                 * The posting fields from here on describe one job tied to this contact; the id is
                 * 0 when no posting was filled.
                 */
                private int jobhunting_release_id;
                private String jobhunting_release_name;
                private String pay;
                private String experience_require;
                private String diploma;

                public int getUser_id() {
                    return user_id;
                }

                public int getCompany_id() {
                    return company_id;
                }

                public String getRealname() {
                    return realname;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                public String getIm_username() {
                    return im_username;
                }

                public String getCompany_name() {
                    return company_name;
                }

                public String getCompany_job() {
                    return company_job;
                }

                public int getCompany_status() {
                    return company_status;
                }

                public int getJobhunting_release_id() {
                    return jobhunting_release_id;
                }

                public String getJobhunting_release_name() {
                    return jobhunting_release_name;
                }

                public String getPay() {
                    return pay;
                }

                public String getExperience_require() {
                    return experience_require;
                }

                public String getDiploma() {
                    return diploma;
                }
            }
        }
    }
}
