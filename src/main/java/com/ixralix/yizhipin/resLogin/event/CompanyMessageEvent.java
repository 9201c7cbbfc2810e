/*
 * Holds the values the company onboarding steps collect, from the publisher's avatar, name, job
 * and email through company name, city, size, intro, three team entries, pictures, works and
 * licences, so the steps share one object and a request can be built from it. Each field is stored
 * and read back through its own setter and getter with no checks or conversion. The one exception
 * is the city name stored by setAddress1, which is read back through getLocation.
 */
package com.ixralix.yizhipin.resLogin.event;

import com.ixralix.yizhipin.model.reslogin.CompanyThreeRequest;
import com.ixralix.yizhipin.model.reslogin.CompanyTwoRequest;

import java.util.List;

/**
 * 公司入驻各步骤填写的数据 (CompanyInputActivity.mCompanyMessageEvent 及编辑页共用).
 * Plain holder, nothing is validated: unset ints read as 0 and unset references as null.
 */
public class CompanyMessageEvent {
    /**
     * CompanyOneFragment stores the upload key here once the avatar upload succeeds, and sets an
     * empty string when it clears the page.
     */
    private String avatar;   // 头像
    private String realname;   // 名字
    private String job;   // 公司职位
    private String email;   // 邮箱
    private String mark;   // 企业logo
    private String company_name;   // 公司名称
    private String address;   // 详细地址
    private String address1;   // 所在城市名, 也是请求里的location
    /**
     * Reads 0 until set, since a primitive int has no null state; size below behaves the same way.
     */
    private int city_id;   // 公司所在城市id
    private int size;   // 公司规模id
    private String intro;   // 公司介绍
    /**
     * The three team entries are kept as three flat groups of name, image and content, the first
     * without a suffix and the next two with 2 and 3. Nothing ties the groups together, so any
     * subset may be filled.
     */
    private String team_name;
    private String team_img;
    private String team_content;
    private String team_name2;
    private String team_img2;
    private String team_content2;
    private String team_name3;
    private String team_img3;
    private String team_content3;
    /**
     * The setter keeps the list reference it is given, so later changes a caller makes to that
     * list are seen here; the field is null until set.
     */
    private List<CompanyTwoRequest.CompanyPicturesData> company_pictures;   // 公司环境图片
    private List<CompanyThreeRequest.CompanyPicturesVideoData> company_productions;   // 公司作品
    private String business_license;   // 营业执照
    private String license;   // 其他证照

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

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * There is no getAddress1: the value set here comes back only through getLocation.
     */
    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    /**
     * 区域名: the city name the picker stored with setAddress1, sent as location.
     */
    public String getLocation() {
        return address1;
    }

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    /**
     * Company size id; like city_id, it reads 0 when never set.
     */
    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getTeam_name() {
        return team_name;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getTeam_img() {
        return team_img;
    }

    public void setTeam_img(String team_img) {
        this.team_img = team_img;
    }

    public String getTeam_content() {
        return team_content;
    }

    public void setTeam_content(String team_content) {
        this.team_content = team_content;
    }

    public String getTeam_name2() {
        return team_name2;
    }

    public void setTeam_name2(String team_name2) {
        this.team_name2 = team_name2;
    }

    public String getTeam_img2() {
        return team_img2;
    }

    public void setTeam_img2(String team_img2) {
        this.team_img2 = team_img2;
    }

    public String getTeam_content2() {
        return team_content2;
    }

    public void setTeam_content2(String team_content2) {
        this.team_content2 = team_content2;
    }

    public String getTeam_name3() {
        return team_name3;
    }

    public void setTeam_name3(String team_name3) {
        this.team_name3 = team_name3;
    }

    public String getTeam_img3() {
        return team_img3;
    }

    public void setTeam_img3(String team_img3) {
        this.team_img3 = team_img3;
    }

    public String getTeam_content3() {
        return team_content3;
    }

    public void setTeam_content3(String team_content3) {
        this.team_content3 = team_content3;
    }

    public List<CompanyTwoRequest.CompanyPicturesData> getCompany_pictures() {
        return company_pictures;
    }

    public void setCompany_pictures(List<CompanyTwoRequest.CompanyPicturesData> company_pictures) {
        this.company_pictures = company_pictures;
    }

    public List<CompanyThreeRequest.CompanyPicturesVideoData> getCompany_productions() {
        return company_productions;
    }

    public void setCompany_productions(List<CompanyThreeRequest.CompanyPicturesVideoData> company_productions) {
        this.company_productions = company_productions;
    }

    public String getBusiness_license() {
        return business_license;
    }

    public void setBusiness_license(String business_license) {
        this.business_license = business_license;
    }

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }
}
