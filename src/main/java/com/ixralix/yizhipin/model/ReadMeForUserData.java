package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * "Who looked at me". The row type is read by two generations of screens: the message screen and
 * ReadMeForUserAdapter name it ReadMeForUserData.LookatListBean (flat fields), the older
 * ReadMeActivity names it ReadMeForUserData.DataBean.LookatListBean (company object) and hands
 * its list to the adapter. Both names reach one class: it is declared in ReadMeForUserRows, which
 * this class and DataBean both implement.
 */
public class ReadMeForUserData extends BaseData implements ReadMeForUserRows {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements ReadMeForUserRows {
        private List<LookatListBean> lookat_list;

        public List<LookatListBean> getLookat_list() {
            return lookat_list;
        }
    }
}

/**
 * Holder of the row type shared by ReadMeForUserData and its DataBean.
 */
interface ReadMeForUserRows {

    /**
     * One visit: a company that looked at a seeker (company fields) or a seeker who looked at a
     * company (user fields).
     */
    class LookatListBean {
        private int lookat_id;
        private int read;
        private String created;
        private String avatar_url;
        private int company_id;
        private String company_name;
        private String industry;
        private String size;
        private String intro;
        // older answers carry the company as an object
        private CompanyBean company;
        private int user_id;
        private String realname;
        private String jobhunting_release_name;
        private String experience;
        private String diploma;
        private String user_status;

        public int getLookat_id() {
            return lookat_id;
        }

        /**
         * True only when read is 1.
         */
        public boolean getRead() {
            return read == 1;
        }

        public String getCreated() {
            return created;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public int getCompany_id() {
            return company_id != 0 || company == null ? company_id : company.getCompany_id();
        }

        public String getCompany_name() {
            return company_name;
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

        /**
         * The company object, or, for a flat answer, one made of company_id.
         */
        public CompanyBean getCompany() {
            if (company != null) {
                return company;
            }
            CompanyBean bean = new CompanyBean();
            bean.company_id = company_id;
            return bean;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getRealname() {
            return realname;
        }

        public String getJobhunting_release_name() {
            return jobhunting_release_name;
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

        public static class CompanyBean {
            private int company_id;

            public int getCompany_id() {
                return company_id;
            }
        }
    }
}
