/*
 * Holds a teacher list response: data wraps teacher_list, each entry with id, name, image, pv and
 * intro text.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class HotTeacherList extends BaseData {
    public HotTeacherData data;

    public static class HotTeacherData implements Serializable {
        public List<HotTeacherItem> teacher_list;
    }

    public static class HotTeacherItem implements Serializable {
        public int _id;
        public String name;
        public String img_url;
        public int pv;
        public String intro;
    }
}
