/*
 * Models a company-detail response as a tree of serializable types. CompanyData holds a
 * CompanyRsponceData, which links one Company, one MemberData and five share strings. Company in
 * turn owns lists of JobPosts, Pictures, Productions, Employee and Historys plus a single Detail,
 * so reading a value means walking from data to company or member and then to the nested type.
 * Getters hand back stored references without copying, lists included, and fields that are never
 * filled stay null or 0.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The List fields are declared by interface, so Java serialization throws NotSerializableException
 * if any list assigned to them is of a non-serializable class. No serialVersionUID is declared, so
 * the JVM derives one from the class shape, and changing fields changes it.
 */
public class CompanyData extends BaseData implements Serializable{

    /**
     * There is no setter, so data is filled only by field access such as reflection, and it stays
     * null until then.
     */
    private CompanyRsponceData data;

    public CompanyRsponceData getData() {
        return data;
    }

    /**
     * Read-only payload. company and member are separate objects, and each keeps its own copy of
     * the four count fields, so a change on one is not seen on the other.
     */
    public static class CompanyRsponceData implements Serializable{

        private Company company;
        private MemberData member;

        private String share_logo;
        private String share_title;
        private String share_url;
        private String share_desc;
        private String share_img;

        public String getShare_logo() {
            return share_logo;
        }

        public MemberData getMember() {
            return member;
        }

        public String getShare_title() {
            return share_title;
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

        public Company getCompany() {
            return company;
        }
    }

    /**
     * Read-only member summary: member_name plus four int counters that default to 0 when unset
     * and have no setters.
     */
    public static class MemberData implements Serializable{


        private int mobile_number;
        private int top_number;
        private String member_name;
        private int publish_number;
        private int linkup_number;


        public int getMobile_number() {
            return mobile_number;
        }

        public int getTop_number() {
            return top_number;
        }

        public String getMember_name() {
            return member_name;
        }

        public int getPublish_number() {
            return publish_number;
        }

        public int getLinkup_number() {
            return linkup_number;
        }
    }

    /**
     * Every field except city_id and employees has a setter. Code can therefore build or edit a
     * Company in place, while city_id and the employee list change only through field access.
     */
    public static class Company implements Serializable{

        private String avatar_url;
        private String company_name;
        private String location;
        private String city;
        private int city_id;
        private int company_id;
        private int linkup_id;
        private int user_id;
        private String realname;
        /**
         * latitude and longitude are stored as strings, so callers must parse them before any
         * numeric use and must handle null when no location is present.
         */
        private String latitude;
        private String longitude;
        private String job;
        private String financing;
        private String size;
        private String industry;
        private String mark;
        private String intro;
        private String address;
        private String email;
        private String name;
        private int post_count;
        /**
         * is_collect is a plain int that defaults to 0. Its setter accepts any value and changes
         * only this held object.
         */
        private int is_collect;

        /**
         * These five lists are shared by reference. Getters return the stored list and setters
         * store the given one, so a list passed in or handed out stays linked to the caller's
         * copy.
         */
        private List<JobPosts> job_posts;
        private List<Pictures> pictures;
        private List<Productions> productions;
        private List<Employee> employees;
        private List<Historys> historys;

        /**
         * The same four counter names also appear on MemberData. The two sets are separate fields,
         * and this class never copies values between them.
         */
        private int mobile_number;
        private int top_number;
        private int publish_number;
        private int linkup_number;
        private int status;

        private Detail detail;

        public int getCity_id() {
            return city_id;
        }

        public List<Employee> getEmployees() {
            return employees;
        }

        public String getLocation() {
            return location;
        }

        public String getCity() {
            return city;
        }

        public String getCompany_name() {
            return company_name;
        }

        public int getMobile_number() {
            return mobile_number;
        }

        public int getTop_number() {
            return top_number;
        }

        public int getPublish_number() {
            return publish_number;
        }

        public int getLinkup_number() {
            return linkup_number;
        }

        public List<Historys> getHistorys() {
            return historys;
        }

        public String getAddress() {
            return address;
        }

        public int getCompany_id() {
            return company_id;
        }

        public List<JobPosts> getJob_posts() {
            return job_posts;
        }

        public int getLinkup_id() {
            return linkup_id;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getIndustry() {
            return industry;
        }

        public List<Pictures> getPictures() {
            return pictures;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public String getSize() {
            return size;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getIntro() {
            return intro;
        }

        public String getFinancing() {
            return financing;
        }

        public String getName() {
            return name;
        }

        public int getPost_count() {
            return post_count;
        }

        public Detail getDetail() {
            return detail;
        }

        public List<Productions> getProductions() {
            return productions;
        }

        public void setProductions(List<Productions> productions) {
            this.productions = productions;
        }

        public String getJob() {
            return job;
        }

        public String getMark() {
            return mark;
        }

        public int getStatus() {
            return status;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getRealname() {
            return realname;
        }

        public String getEmail() {
            return email;
        }

        public String getAvatar_url() {
            return avatar_url;
        }

        public void setMobile_number(int mobile_number) {
            this.mobile_number = mobile_number;
        }

        public void setTop_number(int top_number) {
            this.top_number = top_number;
        }

        public void setPublish_number(int publish_number) {
            this.publish_number = publish_number;
        }

        public void setLinkup_number(int linkup_number) {
            this.linkup_number = linkup_number;
        }

        public void setHistorys(List<Historys> historys) {
            this.historys = historys;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public void setJob_posts(List<JobPosts> job_posts) {
            this.job_posts = job_posts;
        }

        public void setLinkup_id(int linkup_id) {
            this.linkup_id = linkup_id;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public void setPictures(List<Pictures> pictures) {
            this.pictures = pictures;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setFinancing(String financing) {
            this.financing = financing;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPost_count(int post_count) {
            this.post_count = post_count;
        }

        public void setDetail(Detail detail) {
            this.detail = detail;
        }

        public void setJob(String job) {
            this.job = job;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setAvatar_url(String avatar_url) {
            this.avatar_url = avatar_url;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public void setCity(String city) {
            this.city = city;
        }
    }

    /**
     * Holds three fixed groups of image URL, name and content, suffixed with nothing, 2 and 3,
     * rather than a list. Adding a fourth group therefore means adding new fields and getters. All
     * fields are read-only.
     */
    public static class Detail implements Serializable{

        private String img_url;
        private String name;
        private String content;
        private String img_url2;
        private String name2;
        private String content2;

        private String img_url3;
        private String name3;
        private String content3;

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public String getContent() {
            return content;
        }

        public String getImg_url2() {
            return img_url2;
        }

        public String getName2() {
            return name2;
        }

        public String getContent2() {
            return content2;
        }

        public String getImg_url3() {
            return img_url3;
        }

        public String getName3() {
            return name3;
        }

        /**
         * The getter for the third content field is named getConten3 and returns content3, so code
         * reading that group must call it by this name.
         */
        public String getConten3() {
            return content3;
        }
    }

    /**
     * employee_id, name, job and img_url are read-only. change_type is the only field with a
     * setter, so it is the one value code can alter once an employee is filled.
     */
    public static class Employee implements  Serializable{

        private int employee_id;
        private String name;
        private String job;
        private String img_url;
        private int change_type;

        public int getChange_type() {
            return change_type;
        }

        public void setChange_type(int change_type) {
            this.change_type = change_type;
        }

        public String getJob() {
            return job;
        }

        public int getEmployee_id() {
            return employee_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Each entry has an id, two image strings, a video string and an int type, all settable.
     * Nothing here checks which of these are filled for a given type.
     */
    public static class Pictures implements Serializable{

        private int company_picture_id;
        private String img ;
        private String img1 ;
        private String video ;
        private int type;

        public int getCompany_picture_id() {
            return company_picture_id;
        }

        public void setCompany_picture_id(int company_picture_id) {
            this.company_picture_id = company_picture_id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getImg() {
            return img;
        }

        public String getVideo() {
            return video;
        }

        public String getImg1() {
            return img1;
        }
    }

    /**
     * Read-only timeline entry. history_time is kept as a string, so any sorting by time must
     * parse it first.
     */
    public static class Historys implements  Serializable{

        private String history_time;
        private String intro;
        private int company_history_id;

        public String getHistory_time() {
            return history_time;
        }

        public String getIntro() {
            return intro;
        }

        public int getCompany_history_id() {
            return company_history_id;
        }
    }

    /**
     * Read-only summary of one job post. JobReleaseData.JobReleaseResData also uses this type for
     * its list of releases, so a change here affects both responses.
     */
    public static class JobPosts implements  Serializable{

        private String experience_require;
        private String post_name;
        private String company_name;
        private String mark;
        private String work;
        /**
         * The getter returns the stored list itself. It is declared as List here, whereas
         * JobReleaseData.Jobhunting_release holds its tags in an ArrayList.
         */
        private List<String> job_tags;
        private String pay;
        private int jobhunting_release_id;
        private String diploma;
        /**
         * Kept as a string that nothing in this class computes or parses.
         */
        private String diff_release_time;

        public String getMark() {
            return mark;
        }

        public String getCompany_name() {
            return company_name;
        }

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

        public String getPay() {
            return pay;
        }

        public int getJobhunting_release_id() {
            return jobhunting_release_id;
        }

        public String getDiploma() {
            return diploma;
        }

        public String getDiff_release_time() {
            return diff_release_time;
        }
    }

    /**
     * Product entries with full getters and setters. Like Pictures, each carries both img and
     * video strings plus an int type, and no rule here ties type to which of them is filled.
     */
    public static class Productions implements  Serializable{

        private String img;
        private String intro;
        private String name;
        private String video;
        private int type;
        private int company_production_id;

        public String getName() {
            return name;
        }

        public String getImg() {
            return img;
        }

        public String getIntro() {
            return intro;
        }

        public String getVideo() {
            return video;
        }

        public int getCompany_production_id() {
            return company_production_id;
        }

        public int getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setCompany_production_id(int company_production_id) {
            this.company_production_id = company_production_id;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
