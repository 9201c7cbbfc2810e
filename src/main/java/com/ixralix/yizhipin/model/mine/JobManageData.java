/*
 * Models the job postings a user manages: data holds a JobData whose job_hunting_releases list
 * contains JobHuntingReleases records, which are read through getters. Unlike the other response
 * classes in this package, it does not extend BaseData. XqData.CollectList reuses
 * JobHuntingReleases for each saved entry.
 */
package com.ixralix.yizhipin.model.mine;

import java.util.List;

public class JobManageData {
    private JobData data;

    public JobData getData() {
        return data;
    }

    public void setData(JobData data) {
        this.data = data;
    }


    public static class JobData {
        /**
         * Package-private with no initializer, so it is null until setJob_hunting_releases or
         * other code assigns it.
         */
        List<JobHuntingReleases> job_hunting_releases;

        public List<JobHuntingReleases> getJob_hunting_releases() {
            return job_hunting_releases;
        }

        public void setJob_hunting_releases(List<JobHuntingReleases> job_hunting_releases) {
            this.job_hunting_releases = job_hunting_releases;
        }
    }

    /**
     * Has only getters, and nothing here writes these fields, so they hold null, or 0 for the int
     * ids and counts, until filled.
     */
    public static class JobHuntingReleases {
        private int jobhunting_release_id;//	id
        private String status;//招聘中	状态
        private String company_name;//公司名	公司名
        private String financing;
        private String mark;//头像
        /**
         * Pay is kept as text, and pay_min and pay_max are also strings here, unlike the int
         * bounds that JobExpectationsRequest sends.
         */
        private String pay;//薪资
        private int recruitment_people;//	招聘人数
        private String post_name;//	岗位
        private String size;
        private String experience;//	工作经验
        private String diploma;//学历
        private String work;//	工作制
        private String pay_max;
        private String pay_min;
        private String experience_require;//	工作经验要求

        public String getExperience_require() {
            return experience_require;
        }

        public String getSize() {
            return size;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getFinancing() {
            return financing;
        }

        public String getMark() {
            return mark;
        }

        public String getStatus() {
            return status;
        }

        public String getPay() {
            return pay;
        }

        public int getRecruitment_people() {
            return recruitment_people;
        }

        public String getPost_name() {
            return post_name;
        }

        public int getJobhunting_release_id() {
            return jobhunting_release_id;
        }

        public String getExperience() {
            return experience;
        }

        public String getDiploma() {
            return diploma;
        }

        public String getWork() {
            return work;
        }

        public String getPay_min() {
            return pay_min;
        }

        public String getPay_max() {
            return pay_max;
        }
    }
}
