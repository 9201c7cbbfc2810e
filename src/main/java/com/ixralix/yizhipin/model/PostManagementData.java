/*
 * Holds a company's posted jobs: DataBean.job_hunting_releases lists one JobHuntingReleasesBean
 * per job with its id, post name, headcount, pay label and status label.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The company's posted jobs.
 */
public class PostManagementData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<JobHuntingReleasesBean> job_hunting_releases;

        public List<JobHuntingReleasesBean> getJob_hunting_releases() {
            return job_hunting_releases;
        }

        public static class JobHuntingReleasesBean {
            private int job_hunting_release_id;
            private String post_name;
            /**
             * Headcount as an int; 0 when the field was never filled.
             */
            private int recruitment_people;
            private String pay;
            // shown after "已", e.g. "发布"
            private String status;

            public int getJob_hunting_release_id() {
                return job_hunting_release_id;
            }

            public String getPost_name() {
                return post_name;
            }

            public int getRecruitment_people() {
                return recruitment_people;
            }

            public String getPay() {
                return pay;
            }

            /**
             * Returns the bare status word; per the field note it is shown after "已", so "发布"
             * gives "已发布".
             */
            public String getStatus() {
                return status;
            }
        }
    }
}
