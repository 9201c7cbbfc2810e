/*
 * Holds a course list response where data carries course_list together with a total count; each
 * entry adds status and a created string to the usual pricing, schedule and teacher fields.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class TourCourseList extends BaseData implements Serializable {
    public TourCourseData data;

    public static class TourCourseData implements Serializable {
        public List<TourCourseItem> course_list;
        /**
         * total arrives separately from the list; nothing here ties it to course_list.size().
         */
        public int total;
    }

    public static class TourCourseItem implements Serializable {
        public int _id;
        public int status;
        public int course_type;
        public String name;
        public String price;
        public String discounted_price;
        public String img_url;
        public String teacher_name;
        public String start_time;
        public String end_time;
        public String teacher_avatar_url;
        public int pv;
        public String city_name;
        public String created;
    }
}
