package com.ixralix.yizhipin.model;

import com.ixralix.yizhipin.model.home.JobReleaseData;

/**
 * A job's page for the older job screen (PostDetailActivity). Same answer as home.JobReleaseData:
 * the job, the company and the publisher are that class's types; only the company is named by
 * the caller and gets its own name.
 */
public class PostDetailData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private JobReleaseData.Jobhunting_release jobhunting_release;
        private CompanyBean company;
        private JobReleaseData.User user;
        private int linkup_id;
        private String share_title;
        private String share_desc;
        private String share_url;
        private String share_img;

        public JobReleaseData.Jobhunting_release getJobhunting_release() {
            return jobhunting_release;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public JobReleaseData.User getUser() {
            return user;
        }

        public int getLinkup_id() {
            return linkup_id;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_img() {
            return share_img;
        }

        public static class CompanyBean extends JobReleaseData.Company {
        }
    }
}
