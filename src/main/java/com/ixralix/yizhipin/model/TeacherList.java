/*
 * Holds a teacher response split into two lists, star_talent_list and talent_list, both of the
 * same TeacherItem type.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TeacherList extends BaseData implements Serializable {
    public TeacherData data;

    /**
     * Groups items in a list that starts empty rather than null; nothing here limits how many it
     * holds.
     */
    public static class TeacherTwins implements Serializable{
        public List<TeacherItem> twins = new ArrayList<>();
    }

    public static class TeacherData implements Serializable{
        public List<TeacherItem> star_talent_list;
        public List<TeacherItem> talent_list;
    }

    public static class TeacherItem implements Serializable{
        public int _id;
        public String name;
        public String img_url;
        public String banner_url;
        public int pv;
        public String intro;
    }
}
