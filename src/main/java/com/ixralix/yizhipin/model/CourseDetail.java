/*
 * Holds one course's detail response: data carries the course itself plus a set of share_ fields
 * describing how it is shared. Every nested type is Serializable, so the object can be serialized
 * as a whole.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;

public class CourseDetail extends BaseData implements Serializable {

    public CourseDetailData data;

    public static class CourseDetailData implements Serializable {
        public CourseDetailItem course;
        public String share_title;
        public String share_img;
        public String share_page;
        public String share_path;
        public String share_scene;
        public String share_desc;
        public String share_url;
    }


    public static class CourseDetailItem implements Serializable {
        public int _id;
        public int course_type;
        public String name;
        public String price;
        public String discounted_price;
        public String img_url;
        public String card_url;
        public String teacher_name;
        public String start_time;
        public String end_time;
        public String address;
        /**
         * is_apply and is_collect are plain ints whose meaning is left to callers, and they read 0
         * when not filled in.
         */
        public int is_apply;
        public int is_collect;
        public String teacher_avatar_url;
        public int pv;
        public String city_name;
        public String teacher_intro;
        public int teacher_id;
        public String content;
        public int status;
        public int apply_count;
        public String video_url;
        public String catalogue;
    }
}
