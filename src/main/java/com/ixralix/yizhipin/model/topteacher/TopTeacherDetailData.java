/*
 * Holds the parsed detail page of a teacher, an organization or a quality talent. data wraps one
 * TeacherDetailData and seven share strings. TeacherDetailData carries the profile texts, media
 * urls, place, a view count and two flags, plus a list of text blocks and two lists of
 * productions. DetailData and DetailsList are the only types here with a setter on every field.
 * The other types are read-only apart from setIs_collect and the public pv.
 */
package com.ixralix.yizhipin.model.topteacher;

import com.ixralix.yizhipin.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * Detail of a teacher / organization / quality page. It goes into intents (PhotoViewActivity), so
 * every nested type is Serializable. DetailData and DetailsList are also built by hand to feed the
 * photo and header views.
 */
public class TopTeacherDetailData extends BaseData implements Serializable {

    private TeacherData data;

    public TeacherData getData() {
        return data;
    }

    /**
     * Carries the same share set as QualityDetailData.QualityData, but with only the teacher and
     * no separate talent card.
     */
    public static class TeacherData implements Serializable {
        private TeacherDetailData teacher;
        private String share_title;
        private String share_desc;
        private String share_url;
        private String share_img;
        private String share_page;
        private String share_path;
        private String share_scene;

        public TeacherDetailData getTeacher() {
            return teacher;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getShare_page() {
            return share_page;
        }

        public String getShare_path() {
            return share_path;
        }

        public String getShare_scene() {
            return share_scene;
        }
    }

    /**
     * Each field is a String, an int, a List of String or a List of one of the two Serializable
     * item types below. That keeps the whole tree serializable, and a new field must keep it so.
     */
    public static class TeacherDetailData implements Serializable {
        private int _id;
        private String name;
        private String intro;
        // text blocks separated by "\r\n"
        private String details;
        private String img_url;
        private String video_url;
        private String logo_url;
        private String province;
        private String city;
        // page views; read directly by TopTeacherDetailActivity
        public int pv;
        /**
         * is_collect can be changed from outside through setIs_collect, while is_apply and
         * company_id can only be read.
         */
        private int is_collect;
        private int is_apply;
        private int company_id;
        /**
         * background_imgs holds bare url strings, unlike the productions, whose entries carry
         * their own name and intro.
         */
        private List<String> background_imgs;
        private List<DetailsList> details_list;
        /**
         * plane_productions and video_productions share the DetailData type, so code written for
         * one entry type can take entries from either list.
         */
        private List<DetailData> plane_productions;
        private List<DetailData> video_productions;

        public int get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getDetails() {
            return details;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public String getLogo_url() {
            return logo_url;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public int getPv() {
            return pv;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * Changes only this object. Serializing it afterwards, for example into an intent, carries
         * the new value.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public int getIs_apply() {
            return is_apply;
        }

        public int getCompany_id() {
            return company_id;
        }

        public List<String> getBackground_imgs() {
            return background_imgs;
        }

        public List<DetailsList> getDetails_list() {
            return details_list;
        }

        public List<DetailData> getPlane_productions() {
            return plane_productions;
        }

        public List<DetailData> getVideo_productions() {
            return video_productions;
        }
    }

    /**
     * One picture or video page.
     */
    public static class DetailData implements Serializable {
        /**
         * img_url, img_url1 and new_img_url are three separate picture urls, and nothing here
         * derives one from another. An entry built by hand must set each one it needs, because
         * unset fields stay null and _id stays 0.
         */
        private int _id;
        private String name;
        private String intro;
        private String img_url;
        private String img_url1;
        private String new_img_url;
        private String video_url;

        public int get_id() {
            return _id;
        }

        /**
         * The setters make no checks; any value, null included, is stored as given.
         */
        public void set_id(int _id) {
            this._id = _id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }

        public String getImg_url1() {
            return img_url1;
        }

        public void setImg_url1(String img_url1) {
            this.img_url1 = img_url1;
        }

        public String getNew_img_url() {
            return new_img_url;
        }

        public void setNew_img_url(String new_img_url) {
            this.new_img_url = new_img_url;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }
    }

    /**
     * A titled text block with a picture.
     */
    public static class DetailsList implements Serializable {
        /**
         * Has the same name, details and picture triple as a details_list entry from the server.
         * When built by hand, any field left unset stays null.
         */
        private String name;
        private String details;
        private String img_url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetails() {
            return details;
        }

        public void setDetails(String details) {
            this.details = details;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
