/*
 * Read as getData().getCollect_list(), then each entry's getCompany(). It has the same shape as
 * BeInterestedInMeForCompanyData, but each record carries a company instead of a user. The fields
 * have getters only and no defaults, so any level left unfilled stays null and the int fields stay
 * 0.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The companies that collected the seeker.
 */
public class BeInterestedInMeForUserData extends BaseData {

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
         * A collection record carries only the collecting company.
         */
        public static class CollectListBean {
            private CompanyBean company;

            public CompanyBean getCompany() {
                return company;
            }

            /**
             * Besides the company itself, each entry holds job details. experience_require,
             * diploma and pay are strings held as received, not option codes.
             */
            public static class CompanyBean {
                private int company_id;
                private String company_name;
                private String avatar_url;
                // 0 = not certified
                private int company_status;
                // the job of the person who collected
                private String company_job;
                private String jobhunting_release_name;
                private String experience_require;
                private String diploma;
                private String pay;

                public int getCompany_id() {
                    return company_id;
                }

                public String getCompany_name() {
                    return company_name;
                }

                public String getAvatar_url() {
                    return avatar_url;
                }

                /**
                 * Returns the raw int; an unfilled value reads as 0, which the field comment
                 * treats as not certified. CompanyDetailData uses 1 for certified.
                 */
                public int getCompany_status() {
                    return company_status;
                }

                public String getCompany_job() {
                    return company_job;
                }

                public String getJobhunting_release_name() {
                    return jobhunting_release_name;
                }

                public String getExperience_require() {
                    return experience_require;
                }

                public String getDiploma() {
                    return diploma;
                }

                public String getPay() {
                    return pay;
                }
            }
        }
    }
}
