/*
 * Holds a user's home-page payload as a tree of plain value objects. UserHomeData wraps one
 * UserHomeResponeData, which carries share strings, a list of BackgroundImgs and one UserData.
 * UserData holds an InfoData and two lists of Productions, and InfoData holds lists of Works,
 * Educations and ResumeSkills. No method computes or validates anything, and each getter returns
 * the stored reference rather than a copy. Every type here implements Serializable, so the tree
 * can go through Java serialization as long as the concrete List instances it holds are
 * serializable too.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Java serialization writes only the fields of Serializable classes in the hierarchy, so the
 * fields declared from this class downward are covered whatever BaseData itself declares.
 */
public class UserHomeData extends BaseData implements Serializable{

    /**
     * There is no setter, so code outside the class can't assign this field and it stays null
     * unless reflection or deserialization fills it; callers must null-check getData() before
     * walking the tree.
     */
    private UserHomeResponeData data;

    /**
     * Returns the live nested object, so anything changed through it is seen by every holder of
     * this UserHomeData.
     */
    public UserHomeResponeData getData() {
        return data;
    }

    /**
     * Every field here is read-only from outside, with no setters and no constructor, so values
     * arrive only through reflection or deserialization and otherwise stay null.
     */
    public static class UserHomeResponeData implements Serializable {

        /**
         * May be null rather than empty when nothing filled it, so iterate only after a null
         * check.
         */
        private List<BackgroundImgs> background_imgs;
        /**
         * The four share strings are independent fields; nothing requires them to be set together,
         * so any one may be null while the others are present.
         */
        private String share_title;
        private String share_url;
        private String share_desc;
        private String share_img;
        private String invitation_url;
        /**
         * A null here means the whole UserData subtree, including info and both production lists,
         * is absent.
         */
        private UserData user;



        /**
         * Returns the stored list itself, so adding or removing elements through it changes this
         * object's state.
         */
        public List<BackgroundImgs> getBackground_imgs() {
            return background_imgs;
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

        public String getInvitation_url() {
            return invitation_url;
        }

        /**
         * Each call returns the same mutable UserData, so setters called on the result change this
         * response in place.
         */
        public UserData getUser() {
            return user;
        }


    }

    /**
     * Unlike its parent, every field here has both a getter and a setter, so a loaded profile can
     * be updated in place, and because getUser() hands out this same instance the change is seen
     * through the parent as well.
     */
    public static class UserData implements Serializable {

        private InfoData info;
        /**
         * Both lists share the Productions type; which list an item sits in is the only thing that
         * separates the two kinds.
         */
        private List<Productions> video_productions;
        private List<Productions> plane_productions;
        /**
         * avatar, img_url and img_url1 are three separate strings; none is derived from another,
         * so each must be set on its own.
         */
        private String avatar;
        private String img_url;
        private String img_url1;
        private String nickname;
        private String realname;
        private String im_username;
        /**
         * int fields default to 0 when nothing fills them, so a missing value can't be told apart
         * from an explicit 0.
         */
        private int user_id;
        /**
         * The counts are stored apart from the lists and are not derived from them:
         * setVideo_productions leaves video_production_count as it was, so a list of 3 items with
         * a count of 10 stays that way unless both are set.
         */
        private int video_production_count;
        private int plane_production_count;
        /**
         * Held as an int rather than a boolean, so whatever integer is stored is kept unchanged
         * and callers decide how to read it.
         */
        private int is_collect;
        private int fans_count;
        private int follow_count;
        private int visit_count;
        private String mobile;
        private int linkup_id;
        /**
         * No range check applies; any int passed to setBackground_type is stored as given.
         */
        private int background_type;

        public int getBackground_type() {
            return background_type;
        }

        public void setBackground_type(int background_type) {
            this.background_type = background_type;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public int getVisit_count() {
            return visit_count;
        }

        public void setVisit_count(int visit_count) {
            this.visit_count = visit_count;
        }

        public int getFans_count() {
            return fans_count;
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public int getFollow_count() {
            return follow_count;
        }

        public void setFollow_count(int follow_count) {
            this.follow_count = follow_count;
        }

        public String getImg_url1() {
            return img_url1;
        }

        public List<Productions> getVideo_productions() {
            return video_productions;
        }

        public int getVideo_production_count() {
            return video_production_count;
        }

        public int getLinkup_id() {
            return linkup_id;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getRealname() {
            return realname;
        }

        public String getIm_username() {
            return im_username;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getUser_id() {
            return user_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public int getPlane_production_count() {
            return plane_production_count;
        }

        public List<Productions> getPlane_productions() {
            return plane_productions;
        }

        public InfoData getInfo() {
            return info;
        }

        /**
         * Stores the caller's list reference directly, so later changes the caller makes to that
         * list show up here.
         */
        public void setVideo_productions(List<Productions> video_productions) {
            this.video_productions = video_productions;
        }

        public void setVideo_production_count(int video_production_count) {
            this.video_production_count = video_production_count;
        }

        public void setLinkup_id(int linkup_id) {
            this.linkup_id = linkup_id;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public void setIm_username(String im_username) {
            this.im_username = im_username;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public void setImg_url1(String img_url1) {
            this.img_url1 = img_url1;
        }

        public void setPlane_production_count(int plane_production_count) {
            this.plane_production_count = plane_production_count;
        }

        public void setPlane_productions(List<Productions> plane_productions) {
            this.plane_productions = plane_productions;
        }

        /**
         * Replaces the whole InfoData reference; nothing from the old object is merged into the
         * new one.
         */
        public void setInfo(InfoData info) {
            this.info = info;
        }
    }

    /**
     * Each background entry holds two independent strings, either of which may be null.
     */
    public static class BackgroundImgs implements Serializable{
        private String img;
        private String img_url;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * Pay is held twice, as the pay string and as the pay_min and pay_max ints, and nothing links
     * the two forms, so updating one leaves the other unchanged.
     */
    public static class InfoData implements Serializable {

        private String post;
        private String post_name;
        private String working;
        private String city;
        /**
         * birthday and working_time are raw strings; no parsing or format check happens here.
         */
        private String birthday;
        private String live_city;
        /**
         * live_city, city and work are separate strings; setting one leaves the others as they
         * were.
         */
        private String work;
        private String working_time;
        private String status;
        private String school;
        private String video;
        private String advantage;
        private String pay;
        private String content;
        private String video_img_url;
        /**
         * Each of these lists may be null, and their setters swap in the given list wholesale
         * rather than merging it with the old one.
         */
        private List<Works> works;
        private List<Educations> educations;
        private List<ResumeSkills> resume_skills;
        /**
         * diploma is a String here while EditUserRequest holds diploma as an int, so a value read
         * from this class must be converted before it can go to setDiploma there.
         */
        private String diploma;
        private int resume_id;
        /**
         * gender and age are plain ints with no -1 sentinel, unlike EditUserRequest, so an absent
         * value reads as 0.
         */
        private int gender;
        private int age;
        /**
         * No ordering between pay_min and pay_max is enforced: setPay_max(5) followed by
         * setPay_min(8) is stored as is.
         */
        private int pay_min;
        private int pay_max;

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public String getVideo_img_url() {
            return video_img_url;
        }

        public void setVideo_img_url(String video_img_url) {
            this.video_img_url = video_img_url;
        }

        public void setLive_city(String live_city) {
            this.live_city = live_city;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getWork() {
            return work;
        }

        public String getLive_city() {
            return live_city;
        }

        public String getWorking_time() {
            return working_time;
        }

        public String getPost() {
            return post;
        }

        public void setPost(String post) {
            this.post = post;
        }

        public int getResume_id() {
            return resume_id;
        }

        public String getStatus() {
            return status;
        }

        public String getCity() {
            return city;
        }

        public String getVideo() {
            return video;
        }

        /**
         * Returns the stored list by reference, so edits through it affect this InfoData.
         */
        public List<Works> getWorks() {
            return works;
        }

        public String getWorking() {
            return working;
        }

        public String getAdvantage() {
            return advantage;
        }

        public String getPay() {
            return pay;
        }

        public int getAge() {
            return age;
        }

        public String getContent() {
            return content;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getDiploma() {
            return diploma;
        }

        public List<Educations> getEducations() {
            return educations;
        }

        public List<ResumeSkills> getResume_skills() {
            return resume_skills;
        }

        public int getPay_min() {
            return pay_min;
        }

        public int getPay_max() {
            return pay_max;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public void setWorks(List<Works> works) {
            this.works = works;
        }

        public void setWorking(String working) {
            this.working = working;
        }

        public void setAdvantage(String advantage) {
            this.advantage = advantage;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPost_name(String post_name) {
            this.post_name = post_name;
        }

        public void setDiploma(String diploma) {
            this.diploma = diploma;
        }

        public void setEducations(List<Educations> educations) {
            this.educations = educations;
        }

        public void setResume_skills(List<ResumeSkills> resume_skills) {
            this.resume_skills = resume_skills;
        }

        public void setPay_min(int pay_min) {
            this.pay_min = pay_min;
        }

        public void setPay_max(int pay_max) {
            this.pay_max = pay_max;
        }

        public void setResume_id(int resume_id) {
            this.resume_id = resume_id;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public void setWorking_time(String working_time) {
            this.working_time = working_time;
        }





    }

    /**
     * Only shield has a setter; every other field can be filled only by reflection or
     * deserialization, so an entry's text can't be edited in place.
     */
    public static class Works implements Serializable {

        private String start_time;
        private String end_time;
        private String company_name;
        private String post_name;
        private String content;
        private int work_id;
        private int shield;

        public int getShield() {
            return shield;
        }

        public void setShield(int shield) {
            this.shield = shield;
        }

        public int getWork_id() {
            return work_id;
        }

        public String getPost_name() {
            return post_name;
        }

        public String getCompany_name() {
            return company_name;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getContent() {
            return content;
        }
    }

    /**
     * Getters only: every field stays at its deserialized value or its default, and start_study
     * and end_study are unparsed strings, so comparing or sorting them goes by their text.
     */
    public static class Educations implements Serializable {

        private String school;
        private String major;
        private String diploma;
        private String start_study;
        private String end_study;
        private int education_id;

        public int getEducation_id() {
            return education_id;
        }

        public String getSchool() {
            return school;
        }

        public String getMajor() {
            return major;
        }

        public String getDiploma() {
            return diploma;
        }

        public String getStart_study() {
            return start_study;
        }

        public String getEnd_study() {
            return end_study;
        }
    }

    /**
     * Both fields are writable, so a skill entry can be built in code as well as deserialized.
     */
    public static class ResumeSkills implements Serializable {

        private String name;
        private int skill_id;

        public int getSkill_id() {
            return skill_id;
        }


        public String getName() {
            return name;
        }


        public void setSkill_id(int skill_id) {
            this.skill_id = skill_id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One work item, used by both production lists in UserData.
     */
    public static class Productions implements Serializable {

        /**
         * img, img1 and new_img_url are distinct strings with no fallback between them; a caller
         * wanting one when another is null must choose it itself.
         */
        private String img;
        private String img1;
        /**
         * Dimensions default to 0, so a caller computing width divided by height must check for 0
         * first; for example 1080 by 0 would divide by zero.
         */
        private int img_height;
        private int img_width;
        private String video;
        private String intro;
        private String new_img_url;
        /**
         * A ready-made string; nothing here computes it from a timestamp.
         */
        private String diff_release_time;
        private String name;
        private int production_id;
        /**
         * like_count and is_like have independent setters, so setting is_like doesn't adjust
         * like_count and a caller changing one must update the other itself.
         */
        private int like_count;
        private int is_like;
        private int is_collect;
        /**
         * Getter only, so it stays at its deserialized value or 0.
         */
        private int lengthways;

        public String getNew_img_url() {
            return new_img_url;
        }

        public void setNew_img_url(String new_img_url) {
            this.new_img_url = new_img_url;
        }

        public int getLengthways() {
            return lengthways;
        }

        public String getImg1() {
            return img1;
        }

        public String getVideo() {
            return video;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getImg() {
            return img;
        }

        public int getProduction_id() {
            return production_id;
        }

        public int getLike_count() {
            return like_count;
        }

        public int getImg_width() {
            return img_width;
        }

        public int getIs_like() {
            return is_like;
        }

        public String getIntro() {
            return intro;
        }

        public int getImg_height() {
            return img_height;
        }

        public String getName() {
            return name;
        }

        public String getDiff_release_time() {
            return diff_release_time;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setImg1(String img1) {
            this.img1 = img1;
        }

        public void setProduction_id(int production_id) {
            this.production_id = production_id;
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public void setImg_width(int img_width) {
            this.img_width = img_width;
        }

        public void setIs_like(int is_like) {
            this.is_like = is_like;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public void setImg_height(int img_height) {
            this.img_height = img_height;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setDiff_release_time(String diff_release_time) {
            this.diff_release_time = diff_release_time;
        }

        public void setVideo(String video) {
            this.video = video;
        }
    }
}
