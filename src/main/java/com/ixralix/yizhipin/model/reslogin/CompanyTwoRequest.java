/*
 * Builds one request body with a company's details, three team slots and a list of picture
 * entries. The constructor takes every field at once, in an order that differs from the field
 * order, with city_id and location coming last. Team data is kept as three fixed groups of name,
 * image and content rather than a list, so a fourth team has no place. Picture entries are mutable
 * CompanyPicturesData beans, and the list is stored as given.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.request.BaseRequest;

import java.util.List;

/**
 * 公司入驻 信息  请求
 */
public class CompanyTwoRequest extends BaseRequest {
    private int city_id;            // 公司所在城市id
    private String mark;
    private String company_name;
    private String address;
    private int size;               // 公司规模id
    private String location;        // 区域名
    private String intro;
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
     * Stored as passed, so later changes to the caller's list show up here.
     */
    private List<CompanyPicturesData> company_pictures;

    /**
     * Arguments are positional and many share the String type, so swapping two of them, such as
     * team_img and team_content, compiles without error. Check the order against the parameter
     * list when calling.
     */
    public CompanyTwoRequest(String mark, String company_name,
                             String address, int size, String intro, String team_name, String team_img, String team_content, String team_name2, String team_img2, String team_content2, String team_name3, String team_img3, String team_content3, List<CompanyPicturesData> company_pictures, int city_id, String location) {
        this.mark = mark;
        this.company_name = company_name;
        this.address = address;
        this.size = size;                     // 公司入驻 规模标记
        this.intro = intro;
        this.team_name = team_name;
        this.team_img = team_img;
        this.team_content = team_content;
        this.team_name2 = team_name2;
        this.team_img2 = team_img2;
        this.team_content2 = team_content2;
        this.team_name3 = team_name3;
        this.team_img3 = team_img3;
        this.team_content3 = team_content3;
        this.company_pictures = company_pictures;
        this.city_id = city_id;
        this.location = location;
    }

    /**
     * Each entry has both an img and a video slot as well as an id, a type and a change_type, and
     * all the ints stay 0 until a setter runs.
     */
    public static class CompanyPicturesData {
        private int change_type;
        private int company_picture_id;
        private int type;
        private String img;
        private String video;

        public int getCompany_picture_id() {
            return company_picture_id;
        }

        public void setCompany_picture_id(int company_picture_id) {
            this.company_picture_id = company_picture_id;
        }

        public int getChange_type() {
            return change_type;
        }

        public void setChange_type(int change_type) {
            this.change_type = change_type;
        }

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

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
