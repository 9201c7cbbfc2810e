/*
 * Holds a set of input values as one mutable object: text fields such as name and birthday, int
 * codes for gender, diploma, post and tity_id, skill ids with a separate skill text, and two lists
 * of InputThreeRequest.Productions. Each setter stores the given reference and each getter returns
 * that same reference, so a list passed in stays shared with the caller and is not copied. No
 * constructor is declared, so a new instance holds null for every string and list and 0 for every
 * int until a setter runs.
 */
package com.ixralix.yizhipin.resLogin.event;

import com.ixralix.yizhipin.model.reslogin.InputThreeRequest;

import java.util.List;

public class InputMessageEvent {
    private String avatar;
    private String realname;
    private String birthday;
    private String working_time;
    /**
     * The int codes default to 0, so a reader cannot tell an unset code from one explicitly set to
     * 0.
     */
    private int gender;
    private int diploma;
    private int post_id;
    private int tity_id;
    /**
     * skill_ids and skill_strings are set independently; nothing here keeps the id list and the
     * text in step, so callers must update both together.
     */
    private List<Integer> skill_ids;
    private  String advantage;
    /**
     * Kept apart from avatar, and neither setter touches the other, so the two values can differ.
     */
    private String localAvatar;
    private String skill_strings;
    private String cityStr;
    private String postStr;
    /**
     * Both production lists share one element type and are told apart only by which field holds
     * them; assigning one list to both fields would make them the same object.
     */
    private List<InputThreeRequest.Productions> mPlaneProductionsImage;
    private List<InputThreeRequest.Productions> mPlaneProductionsVideo;
    /**
     * A single string, unlike the video production list above, and set on its own.
     */
    private String gexingVideo;

    public String getLocalAvatar() {
        return localAvatar;
    }

    public void setLocalAvatar(String localAvatar) {
        this.localAvatar = localAvatar;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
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

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getDiploma() {
        return diploma;
    }

    public void setDiploma(int diploma) {
        this.diploma = diploma;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getTity_id() {
        return tity_id;
    }

    public void setTity_id(int tity_id) {
        this.tity_id = tity_id;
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

    public String getSkill_strings() {
        return skill_strings;
    }

    public void setSkill_strings(String skill_strings) {
        this.skill_strings = skill_strings;
    }

    public String getCityStr() {
        return cityStr;
    }

    public void setCityStr(String cityStr) {
        this.cityStr = cityStr;
    }

    public String getPostStr() {
        return postStr;
    }

    public void setPostStr(String postStr) {
        this.postStr = postStr;
    }

    public List<InputThreeRequest.Productions> getmPlaneProductionsImage() {
        return mPlaneProductionsImage;
    }

    public void setmPlaneProductionsImage(List<InputThreeRequest.Productions> mPlaneProductionsImage) {
        this.mPlaneProductionsImage = mPlaneProductionsImage;
    }

    public List<InputThreeRequest.Productions> getmPlaneProductionsVideo() {
        return mPlaneProductionsVideo;
    }

    public void setmPlaneProductionsVideo(List<InputThreeRequest.Productions> mPlaneProductionsVideo) {
        this.mPlaneProductionsVideo = mPlaneProductionsVideo;
    }

    public String getGexingVideo() {
        return gexingVideo;
    }

    public void setGexingVideo(String gexingVideo) {
        this.gexingVideo = gexingVideo;
    }
}
