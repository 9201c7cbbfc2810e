/*
 * Holds a course list response: data wraps course_list, each entry giving id, name, image,
 * teacher, start and end time and pv; all types are Serializable.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class CourseList extends BaseData implements Serializable {

    public CourseListData data;

    public static class CourseListData implements Serializable {
        public List<CourseItem> course_list;
    }

    public static class CourseItem implements Serializable {
        public int _id;
        public String name;
        public String img_url;
        public String teacher_name;
        public String start_time;
        public String end_time;
        public int pv;
    }
}
