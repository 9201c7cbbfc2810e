/*
 * Models a list of contact records: data wraps ALinkupsData, whose linkup_list holds Linkup
 * entries, and each entry pairs a linkup_id and an updated time with a UserData profile. Linkup
 * keeps its own updated string and copies it into the nested UserData's updateTime whenever the
 * user is set or read, so callers can read the time straight from the profile. UserData is a flat
 * set of person, company and posting fields with plain getters and setters, plus getRead, which
 * turns an int flag into a boolean.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

public class LinkupsData extends BaseData {
    private ALinkupsData data;

    public ALinkupsData getData() {
        return data;
    }

    public void setData(ALinkupsData data) {
        this.data = data;
    }

    /**
     * Holds only the list; getLinkup_list returns the stored reference, which is null until
     * setLinkup_list runs or other code fills it.
     */
    public static class ALinkupsData {
        public List<Linkup> getLinkup_list() {
            return linkup_list;
        }

        public void setLinkup_list(List<Linkup> linkup_list) {
            this.linkup_list = linkup_list;
        }

        private List<Linkup> linkup_list;

    }

    public static class Linkup {
        private int linkup_id;
        private UserData user;
        private String updated;

        public int getLinkup_id() {
            return linkup_id;
        }

        public void setLinkup_id(int linkup_id) {
            this.linkup_id = linkup_id;
        }

        /**
         * Copies updated into the user on every read, so a change made with setUpdated after
         * setUser still shows up here; a null user throws NullPointerException.
         */
        public UserData getUser() {
            user.setUpdateTime(updated);
            return user;
        }

        /**
         * Copies updated as it is at the time of the call, so if setUpdated runs first the copy is
         * current at once; passing null throws NullPointerException before the field is assigned.
         */
        public void setUser(UserData user) {
            user.setUpdateTime(updated);
            this.user = user;
        }

        public String getUpdated() {
            return updated;
        }

        public void setUpdated(String updated) {
            this.updated = updated;
        }
    }

    public static class UserData {
        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Filled from the parent Linkup's updated value by getUser and setUser; other code can
         * also set it directly through setUpdateTime.
         */
        private String updateTime;
        private int user_id;
        private String realname;//	姓名 
        /**
         * A text status kept apart from the separate status field below; each has its own getter
         * and setter.
         */
        private String user_status;//	状态 
        private String avatar_url;//	头像
        private String company_name;//	公司
        private String company_job;//	职位 
        private int company_id;//	公司id
        private String jobhunting_release_name;
        private int jobhunting_release_id;//	招聘id 
        private String im_username;
        private String pay;//	招聘薪资 
        private String experience_require;//	招聘工作经验
        private String diploma;//招聘学历要求
        /**
         * Raw flag that is read only through getRead; it has no setter.
         */
        private int read;

        /**
         * Returns true only for the value 1; 0, 2 or any other number gives false.
         */
        public boolean getRead() {
            return read == 1;
        }

        private String company_status;//上市招聘/已上市
        /**
         * getJob_tags and setJob_tags store and return the same list reference without copying, so
         * edits to the list show on both sides.
         */
        private List<String> job_tags;
        private String status;

        /**
         * avatar_url1 has only a getter, unlike avatar_url, so it can be read through this class
         * but not set.
         */
        public String getAvatar_url1() {
            return avatar_url1;
        }

        private String avatar_url1;

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        private String work;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        private String mobile;

        public String getUser_status() {
            return user_status;
        }

        public void setUser_status(String user_status) {
            this.user_status = user_status;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getCompany_job() {
            return company_job;
        }

        public void setCompany_job(String company_job) {
            this.company_job = company_job;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getJobhunting_release_name() {
            return jobhunting_release_name;
        }

        public void setJobhunting_release_name(String jobhunting_release_name) {
            this.jobhunting_release_name = jobhunting_release_name;
        }

        public int getJobhunting_release_id() {
            return jobhunting_release_id;
        }

        public void setJobhunting_release_id(int jobhunting_release_id) {
            this.jobhunting_release_id = jobhunting_release_id;
        }

        public String getIm_username() {
            return im_username;
        }

        public void setIm_username(String im_username) {
            this.im_username = im_username;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public String getExperience_require() {
            return experience_require;
        }

        public void setExperience_require(String experience_require) {
            this.experience_require = experience_require;
        }

        public String getDiploma() {
            return diploma;
        }

        public void setDiploma(String diploma) {
            this.diploma = diploma;
        }

        public String getCompany_status() {
            return company_status;
        }

        public void setCompany_status(String company_status) {
            this.company_status = company_status;
        }

        public List<String> getJob_tags() {
            return job_tags;
        }

        public void setJob_tags(List<String> job_tags) {
            this.job_tags = job_tags;
        }
    }
}
