package com.ixralix.yizhipin.request;

/**
 * Updates some fields of the user's profile. Only what was set is sent: unset strings and numbers
 * stay null and Gson leaves them out, e.g. {"advantage":"..."} after setAdvantage alone.
 */
public class UpdateUserInfoRequest extends BaseRequest {
    private String realname;
    private String avatar;
    private Integer gender;         // 1 男 2 女
    private String birthday;
    private String school;
    private Integer post_id;        // 职位id
    private Integer city_id;        // 所在城市id
    private String advantage;
    private String img;             // 背景图片
    private String video;           // 背景视频
    private String video_img;       // 背景视频封面

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setPostId(int postId) {
        this.post_id = postId;
    }

    public void setCityId(int cityId) {
        this.city_id = cityId;
    }

    public void setAdvantage(String advantage) {
        this.advantage = advantage;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public void setVideo_img(String video_img) {
        this.video_img = video_img;
    }
}
