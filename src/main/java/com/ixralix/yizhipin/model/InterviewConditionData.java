/*
 * Holds the company-side values used to fill an interview invitation: one DataBean with the
 * company name, contact person, phone, avatar and address, plus the company's open jobs as
 * JobhuntingReleaseListBean entries. Nothing here assigns a field, so each getter returns null, or
 * 0 for the int id, until the object has been filled from outside.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * What a company fills an interview invitation with: its contact, address and open jobs.
 */
public class InterviewConditionData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String company_name;
        // contact person
        private String realname;
        private String mobile;
        private String avatar_url;
        // company address
        private String location;
        /**
         * Stays null rather than empty unless it was filled, so check it before iterating.
         */
        private List<JobhuntingReleaseListBean> jobhunting_release_list;

        public String getCompany_name() {
            return company_name;
        }

        public String getRealname() {
            return realname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getLocation() {
            return location;
        }

        public List<JobhuntingReleaseListBean> getJobhunting_release_list() {
            return jobhunting_release_list;
        }

        public static class JobhuntingReleaseListBean {
            /**
             * Numeric job id; 0 is the int default, so an entry that was never filled reads as id
             * 0.
             */
            private int jobhunting_release_id;
            private String jobhunting_release_name;
            private String address;
            private String pay;

            public int getJobhunting_release_id() {
                return jobhunting_release_id;
            }

            public String getJobhunting_release_name() {
                return jobhunting_release_name;
            }

            public String getAddress() {
                return address;
            }

            public String getPay() {
                return pay;
            }
        }
    }
}
