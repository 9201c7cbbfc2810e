/*
 * Wraps one interview invitation detail in a BaseData subclass: data holds an InterviewDetail,
 * which exposes its values only through getters. Nothing in this file assigns any field, so every
 * getter returns null, or 0 for getInterview_status, until other code fills the object.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;

/**
 * 面试邀请详情
 */

public class InterviewData extends BaseData {
    /**
     * Public and also returned by getData, so callers can reach or replace the detail either way;
     * it is null until assigned.
     */
    public InterviewDetail data;

    public InterviewDetail getData() {
        return data;
    }

    /**
     * Flat record of an invitation: people (interviewee_name, boss_name, realname, mobile), place
     * (job_province, job_city, location, job_address, job_location), time, job and pay, plus two
     * expected_* values and several image URLs.
     */
    public static class InterviewDetail {

        private String interview_id;//	面试ID
        private String interviewee_name;
        private String boss_name;
        private String job_address;
        private String realname;
        private String company_job;
        private String mobile;
        private String interview_time;//	面试时间
        private String avatar_url1;
        private String job_province;//	省份
        private String mark_url;//	头像
        private String location;//	面试地点
        private String job_city;//	面试城市
        /**
         * The only numeric field; getInterview_status returns it as a raw int, and nothing here
         * maps it to names.
         */
        private int interview_status;//	面试状态
        private String job;//	职位
        private String company_name;//公司名称
        private String pay;
        private String avatar_url;
        private String job_location;
        private String remark;

        /**
         * Declared above the field it reads; Java allows this because fields are visible
         * throughout the class body.
         */
        public String getExpected_post() {
            return expected_post;
        }

        private String expected_city;
        private String expected_post;

        public String getAvatar_url1() {
            return avatar_url1;
        }

        public String getMobile() {
            return mobile;
        }

        public String getMark_url() {
            return mark_url;
        }

        public String getPay() {
            return pay;
        }

        public String getRemark() {
            return remark;
        }

        public String getCompany_job() {
            return company_job;
        }

        public String getJob_province() {
            return job_province;
        }

        public String getRealname() {
            return realname;
        }

        public String getBoss_name() {
            return boss_name;
        }

        public String getJob_address() {
            return job_address;
        }

        public String getExpected_city() {
            return expected_city;
        }

        public String getInterviewee_name() {
            return interviewee_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getInterview_id() {
            return interview_id;
        }

        public String getJob_city() {
            return job_city;
        }

        public String getLocation() {
            return location;
        }

        public String getInterview_time() {
            return interview_time;
        }

        public String getJob() {
            return job;
        }

        public int getInterview_status() {
            return interview_status;
        }

        public String getJob_location() {
            return job_location;
        }
    }
}
