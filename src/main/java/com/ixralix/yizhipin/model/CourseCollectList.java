/*
 * Holds a course-collection response: data wraps collect_list, whose entries give each course's
 * id, type, pricing, schedule, teacher and city. Every nested type is Serializable, so the whole
 * object can go through Java serialization.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class CourseCollectList extends BaseData implements Serializable {

    public CourseCollectData data;

    public static class CourseCollectData implements Serializable {
        public List<CourseCollectItem> collect_list;
    }

    public static class CourseCollectItem implements Serializable {
        public int _id;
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
    }
}
