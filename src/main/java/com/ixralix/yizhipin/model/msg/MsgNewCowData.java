/*
 * Holds a response carrying a list of job entries. MsgNewCowData wraps a NewCowData, whose
 * job_list holds JobData items that combine company fields, pay, work and tags with person fields,
 * productions and a release id. Callers walk getData(), getJob_list(), then each item's getters.
 * Nothing in these classes assigns the fields, so each stays at null or 0 unless it is set from
 * outside.
 */
package com.ixralix.yizhipin.model.msg;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.home.HomeData;

import java.util.List;

public class MsgNewCowData extends BaseData {
    private NewCowData data;

    public NewCowData getData() {
        return data;
    }


    /**
     * Unlike InterestedData in MsgInterestedData, this class has no setter for its list.
     */
    public static class NewCowData {
        private List<JobData> job_list;

        public List<JobData> getJob_list() {
            return job_list;
        }
    }

    public static class JobData {
        private int collect_id;
        private int company_id;
        private String company_name;
        private String avatar_url;
        private String pay;
        /**
         * A list of plain strings, which may be null when absent.
         */
        private List<String> job_tags;
        private String work;
        private int user_id;
        private List<HomeData.Productions> productions;
        private String realname;
        private String experience;
        private String diploma;
        private String user_status;
        private String jobhunting_release_name;
        /**
         * Defaults to 0 when not set, so a 0 cannot be told apart from a missing value.
         */
        private int jobhunting_release_id;

        public int getCollect_id() {
            return collect_id;
        }

        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getJobhunting_release_id() {
            return jobhunting_release_id;
        }

        public String getPay() {
            return pay;
        }

        public List<String> getJob_tags() {
            return job_tags;
        }

        public String getWork() {
            return work;
        }

        public int getUser_id() {
            return user_id;
        }

        public List<HomeData.Productions> getProductions() {
            return productions;
        }

        public String getRealname() {
            return realname;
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

        public String getJobhunting_release_name() {
            return jobhunting_release_name;
        }
    }
}
