package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

/**
 * A page of interview records (applied / finished). Not the same as model.mine.InterviewData,
 * which is one interview's detail.
 */
public class ApplyData extends BaseData {

    private ApplyListData data;

    public ApplyListData getData() {
        return data;
    }

    public static class ApplyListData {
        private List<InterviewData> interview_list;

        public List<InterviewData> getInterview_list() {
            return interview_list;
        }
    }

    /**
     * One interview record: the other side (a talent for companies, a job and company for
     * seekers), the time, the status text and its code.
     */
    public static class InterviewData {
        private int interview_id;
        private int read;
        private String interview_time;
        private String status;
        private int status_code;
        private String realname;
        private String avatar_url;
        private String experience;
        private String diploma;
        private String user_status;
        private String job;
        private String company_name;
        private String work;
        private List<String> job_tags;

        public int getInterview_id() {
            return interview_id;
        }

        /**
         * True only when read is 1.
         */
        public boolean getRead() {
            return read == 1;
        }

        public String getInterview_time() {
            return interview_time;
        }

        public String getStatus() {
            return status;
        }

        public int getStatus_code() {
            return status_code;
        }

        public String getRealname() {
            return realname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public String getExperience() {
            return experience;
        }

        public String getDiploma() {
            return diploma;
        }

        public String getUser_status() {
            return user_status;
        }

        public String getJob() {
            return job;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getWork() {
            return work;
        }

        public List<String> getJob_tags() {
            return job_tags;
        }
    }
}
