package com.ixralix.yizhipin.model.topteacher;

import com.ixralix.yizhipin.model.BaseData;

import java.io.Serializable;
import java.util.List;

/**
 * The top teacher list. TeacherList is also the row type of the news, organization, quality and
 * collection lists, and CollectData serializes it, so it is Serializable.
 */
public class TopTeacherData extends BaseData implements Serializable {

    private TeacherListData data;

    public TeacherListData getData() {
        return data;
    }

    public static class TeacherListData implements Serializable {
        private List<TeacherList> teacher_list;

        public List<TeacherList> getTeacher_list() {
            return teacher_list;
        }
    }

    /**
     * One teacher / news item / organization: img_url the big picture, img_url1 the cropped one,
     * mark_url the logo, news_url an outside page (news only).
     */
    public static class TeacherList implements Serializable {
        private int _id;
        private String name;
        private String intro;
        private String img_url;
        private String img_url1;
        private String mark_url;
        private String news_url;

        public int get_id() {
            return _id;
        }

        public String getName() {
            return name;
        }

        public String getIntro() {
            return intro;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getImg_url1() {
            return img_url1;
        }

        public String getMark_url() {
            return mark_url;
        }

        public String getNews_url() {
            return news_url;
        }
    }
}
