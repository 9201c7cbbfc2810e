/*
 * Models a job-release detail response. JobReleaseData holds a JobReleaseResData that groups the
 * posting company, the posting user, one Jobhunting_release with the full posting, a list of
 * further posts typed as CompanyData.JobPosts, a linkup_id and four share strings. Every type
 * implements Serializable so the whole tree can go through Java serialization, and nearly all
 * fields are read-only through getters. Its Company is a separate, smaller class than
 * CompanyData.Company and adds a selection field.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class JobReleaseData extends BaseData implements Serializable {

    /**
     * Only a getter exists. data stays null until filled by field access, so callers must check it
     * before reading.
     */
    private JobReleaseResData data;

    public JobReleaseResData getData() {
        return data;
    }

    public static class JobReleaseResData implements Serializable{

        private Company company;
        private User user;
        private Jobhunting_release jobhunting_release;
        /**
         * The element type is CompanyData.JobPosts, not this file's Jobhunting_releases, so these
         * entries share fields and getters with a company's job_posts list.
         */
        private List<CompanyData.JobPosts> jobhunting_releases;
        private int linkup_id;

        private String share_title;
        private String share_url;
        private String share_desc;
        private String share_img;

        public String getShare_title() {
            return share_title;
        }

        public int getLinkup_id() {
            return linkup_id;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_img() {
            return share_img;
        }

        public List<CompanyData.JobPosts> getJobhunting_releases() {
            return jobhunting_releases;
        }

        public Company getCompany() {
            return company;
        }

        public User getUser() {
            return user;
        }

        public Jobhunting_release getJobhunting_release() {
            return jobhunting_release;
        }
    }

    /**
     * Read-only company summary attached to a release. Unlike CompanyData.Company it has no
     * setters and no lists, and it adds an int selection.
     */
    public static class Company implements Serializable{

        private int company_id;
        private String company_name;
        private String size;
        private String industry;
        private String address;
        private String mark;
        private String intro;
        private String financing;
        private int status;
        private int selection;

        public int getSelection() {
            return selection;
        }

        public String getAddress() {
            return address;
        }

        public String getSize() {
            return size;
        }

        public int getCompany_id() {
            return company_id;
        }

        public String getIntro() {
            return intro;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getFinancing() {
            return financing;
        }

        public String getIndustry() {
            return industry;
        }

        public String getMark() {
            return mark;
        }

        public int getStatus() {
            return status;
        }
    }

    /**
     * Read-only details of the poster. String fields are null and user_id is 0 when absent.
     */
    public static class User implements Serializable{

        private int user_id;
        private String mobile;
        private String job;
        private String realname;
        private String avatar;
        private String im_username;

        public String getIm_username() {
            return im_username;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getJob() {
            return job;
        }

        public String getRealname() {
            return realname;
        }
    }

    /**
     * Full posting record. Only is_colect has a setter, while pay_min and pay_max are public
     * fields that can also be written directly without any method.
     */
    public static class Jobhunting_release implements Serializable{

        private int jobhunting_release_id;
        private String city_name;
        private String is_user;
        private String latitude;
        private String longitude;
        private String address;
        private String post_name;
        private String diploma;
        /**
         * pay is kept as a string alongside the numeric pay_min and pay_max, and nothing here
         * keeps the three consistent.
         */
        private String pay;
        private String intro;
        private String work;
        private String experience_require;
        /**
         * is_colect is an int that defaults to 0. Its setter changes the collected value on this
         * held posting in place.
         */
        private int is_colect;
        private int stick;
        /**
         * status is a String here, while both Company types hold status as an int, so the two
         * cannot be compared without conversion.
         */
        private String status;
        private String img_url;
        private String img_url1;
        private String province;
        private String diff_release_time;
        /**
         * Declared as ArrayList rather than List, so only an ArrayList or a subclass can be stored
         * here. The getter returns the stored list itself.
         */
        private ArrayList<String> job_tags;
        /**
         * Public and mutable, unlike the other fields. An unset value reads as 0, so a missing
         * bound cannot be told apart from a bound of 0.
         */
        public int pay_min;
        public int pay_max;

        public int getPay_max() {
            return pay_max;
        }

        public int getPay_min() {
            return pay_min;
        }

        public int getStick() {
            return stick;
        }

        public String getProvince() {
            return province;
        }

        public String getImg_url1() {
            return img_url1;
        }

        public void setIs_colect(int is_colect) {
            this.is_colect = is_colect;
        }

        public String getExperience_require() {
            return experience_require;
        }

        public String getAddress() {
            return address;
        }

        public String getWork() {
            return work;
        }

        public ArrayList<String> getJob_tags() {
            return job_tags;
        }

        public String getLatitude() {
            return latitude;
        }

        public int getJobhunting_release_id() {
            return jobhunting_release_id;
        }

        public String getPay() {
            return pay;
        }

        public String getDiff_release_time() {
            return diff_release_time;
        }

        public String getCity_name() {
            return city_name;
        }

        public int getIs_colect() {
            return is_colect;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIntro() {
            return intro;
        }

        public String getDiploma() {
            return diploma;
        }

        public String getIs_user() {
            return is_user;
        }

        public String getStatus() {
            return status;
        }

        public String getLongitude() {
            return longitude;
        }
    }

    /**
     * Compact posting summary. mark and company_name are its only fields with setters, and
     * job_tags is returned by reference.
     */
    public static class Jobhunting_releases implements Serializable{

        private int jobhunting_release_id;
        private String experience_require;
        private String post_name;
        private String company_name;
        private String mark;
        private String work;
        private List<String> job_tags;
        private String pay;
        private String diploma;

        public String getExperience_require() {
            return experience_require;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getWork() {
            return work;
        }

        public List<String> getJob_tags() {
            return job_tags;
        }

        public int getJobhunting_release_id() {
            return jobhunting_release_id;
        }

        public String getPay() {
            return pay;
        }

        public String getDiploma() {
            return diploma;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }


    }
}
