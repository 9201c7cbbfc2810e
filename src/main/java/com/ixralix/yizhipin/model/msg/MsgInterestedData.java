/*
 * Holds a response carrying a list of collect entries. MsgInterestedData wraps an InterestedData,
 * which holds a list of CollectData. Each CollectData pairs company fields with person fields and
 * a list of HomeData.Productions. Readers go through getData(), then getCollect_list(), then each
 * entry's getters, and any level may be null because nothing here assigns data or the entry
 * fields. The read flag is stored as an int and exposed as a boolean.
 */
package com.ixralix.yizhipin.model.msg;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.home.HomeData;

import java.util.List;

public class MsgInterestedData extends BaseData {
    /**
     * Never assigned in this class, so getData() returns null unless it is filled from outside.
     */
    private InterestedData data;

    public InterestedData getData() {
        return data;
    }


    public static class InterestedData {
        private List<CollectData> collect_list;


        public List<CollectData> getCollect_list() {
            return collect_list;
        }

        public void setCollect_list(List<CollectData> collect_list) {
            this.collect_list = collect_list;
        }
    }

    public static class CollectData {
        private int collect_id;
        private int company_id;
        private String company_name;
        private String avatar_url;
        private String industry;
        private String size;
        private String intro;
        private int user_id;
        /**
         * Uses the same HomeData.Productions type as the job entries in MsgNewCowData, and may be
         * null.
         */
        private List<HomeData.Productions> productions;
        private String realname;
        private String experience;
        private String diploma;
        private String user_status;
        private String jobhunting_release_name;
        /**
         * Stored as an int, and getRead() turns it into a boolean.
         */
        private int read;

        /**
         * Only the value 1 counts as read: 1 gives true, while 0, 2 or -1 all give false.
         */
        public boolean getRead() {
            return read == 1;
        }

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

        public String getIndustry() {
            return industry;
        }

        public String getSize() {
            return size;
        }

        public String getIntro() {
            return intro;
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
