/*
 * Holds a talent's parsed detail page. The nested QualityData carries two teacher-detail objects,
 * teacher and talent, plus seven share strings. Because it and TeacherDetailData are both
 * Serializable, the whole value can be passed in an intent.
 */
package com.ixralix.yizhipin.model.quality;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherDetailData;

import java.io.Serializable;

/**
 * A quality (talent) page: the talent in the teacher-detail shape plus the share fields. QualityData
 * goes into intents (PhotoViewActivity).
 */
public class QualityDetailData extends BaseData {

    private QualityData data;

    public QualityData getData() {
        return data;
    }

    /**
     * Shadows the list class of the same name in this package, so within this file the name means
     * this nested type. Serializing it only works while every field type stays Serializable, which
     * String and TeacherDetailData are.
     */
    public static class QualityData implements Serializable {
        private TopTeacherDetailData.TeacherDetailData teacher;
        // the card shown on the share picture
        private TopTeacherDetailData.TeacherDetailData talent;
        private String share_title;
        private String share_desc;
        private String share_url;
        private String share_img;
        /**
         * share_page, share_path and share_scene are only passed on as the server sent them. Like
         * every field here, none of them has a setter.
         */
        private String share_page;
        private String share_path;
        private String share_scene;

        public TopTeacherDetailData.TeacherDetailData getTeacher() {
            return teacher;
        }

        public TopTeacherDetailData.TeacherDetailData getTalent() {
            return talent;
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
}
