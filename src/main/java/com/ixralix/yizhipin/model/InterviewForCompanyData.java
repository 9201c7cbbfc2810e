/*
 * Holds the interviews a company arranged: DataBean wraps interview_list, and each
 * InterviewListBean gives one candidate's name, avatar, age, gender, job, company and interview
 * time.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The interviews a company arranged.
 */
public class InterviewForCompanyData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<InterviewListBean> interview_list;

        public List<InterviewListBean> getInterview_list() {
            return interview_list;
        }

        public static class InterviewListBean {
            private int interview_id;
            private String realname;
            private String avatar_url;
            // shown as is
            private String age;
            // 1 = male
            private int gender;
            private String job;
            private String company_name;
            // "yyyy-MM-dd HH:mm"
            private String interview_time;

            public int getInterview_id() {
                return interview_id;
            }

            public String getRealname() {
                return realname;
            }

            public String getAvatar_url() {
                return avatar_url;
            }

            public String getAge() {
                return age;
            }

            /**
             * Returns the raw code; the field note only defines 1 as male, and any other value,
             * including 0 when the field was never set, is not the male code.
             */
            public int getGender() {
                return gender;
            }

            public String getJob() {
                return job;
            }

            public String getCompany_name() {
                return company_name;
            }

            /**
             * Returns the time as a plain string in the noted yyyy-MM-dd HH:mm form; nothing here
             * checks that format, so a caller that needs a date object must parse it itself.
             */
            public String getInterview_time() {
                return interview_time;
            }
        }
    }
}
