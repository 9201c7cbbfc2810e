/*
 * Collects profile fields for one edit request, filled through setters after construction. Every
 * int field starts at -1 and every String and List at null, so a field whose setter was never
 * called stays distinguishable from one set to 0 or to an empty value. Both production lists reuse
 * InputThreeRequest.Productions, and the nested EditProductions type holds one production change
 * as a type, an id and media strings.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.reslogin.InputThreeRequest;
import com.ixralix.yizhipin.request.BaseRequest;

import java.util.List;

public class EditUserRequest extends BaseRequest {

    private String avatar;
    private String img;
    private String realname;
    private String advantage;
    private String video;
    /**
     * Dates are kept as strings without any check; whatever format the caller passes is stored as
     * is.
     */
    private String birthday;
    private String working_time;
    /**
     * -1 marks not set, so passing -1 to a setter puts the field back into that state, and a real
     * value of -1 can't be expressed.
     */
    private int gender = -1;
    private int post_id = -1;
    private int live_city_id = -1;
    /**
     * An int id here, while UserHomeData.InfoData keeps diploma as a String, so a loaded value
     * must be converted before it is passed to setDiploma.
     */
    private int diploma = -1;
    private int status = -1;
    /**
     * Set independently: no check keeps pay_min at or below pay_max, and one may stay -1 while the
     * other is set, for example pay_min 5 with pay_max -1.
     */
    private int pay_min = -1;
    private int pay_max = -1;
    private int expected_post_id = -1;
    private int city_id = -1;
    /**
     * Lists stay null until set, so null is the not-set marker and an empty list is a separate,
     * set value; setters keep the caller's reference, so later edits to that list change this
     * request.
     */
    private List<Integer> skill_ids;
    private List<InputThreeRequest.Productions> plane_productions;
    private List<InputThreeRequest.Productions> video_productions;

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getLive_city_id() {
        return live_city_id;
    }

    public void setLive_city_id(int live_city_id) {
        this.live_city_id = live_city_id;
    }

    public List<Integer> getSkill_ids() {
        return skill_ids;
    }

    public void setSkill_ids(List<Integer> skill_ids) {
        this.skill_ids = skill_ids;
    }

    public String getAdvantage() {
        return advantage;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getWorking_time() {
        return working_time;
    }

    public void setWorking_time(String working_time) {
        this.working_time = working_time;
    }

    public int getDiploma() {
        return diploma;
    }

    public void setDiploma(int diploma) {
        this.diploma = diploma;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPay_min() {
        return pay_min;
    }

    public void setPay_min(int pay_min) {
        this.pay_min = pay_min;
    }

    public int getPay_max() {
        return pay_max;
    }

    public void setPay_max(int pay_max) {
        this.pay_max = pay_max;
    }

    public int getExpected_post_id() {
        return expected_post_id;
    }

    public void setExpected_post_id(int expected_post_id) {
        this.expected_post_id = expected_post_id;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public List<InputThreeRequest.Productions> getPlane_productions() {
        return plane_productions;
    }

    public void setPlane_productions(List<InputThreeRequest.Productions> plane_productions) {
        this.plane_productions = plane_productions;
    }

    public List<InputThreeRequest.Productions> getVideo_productions() {
        return video_productions;
    }

    public void setVideo_productions(List<InputThreeRequest.Productions> video_productions) {
        this.video_productions = video_productions;
    }

    /**
     * change_type and production_id default to 0, not -1 like the outer int fields, so an unset
     * value here can't be told apart from 0.
     */
    public static class EditProductions {

        private int change_type;
        private int production_id;
        private String img;
        private String video;

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public int getProduction_id() {
            return production_id;
        }

        public void setProduction_id(int production_id) {
            this.production_id = production_id;
        }

        public int getChange_type() {
            return change_type;
        }

        public void setChange_type(int change_type) {
            this.change_type = change_type;
        }
    }
}
