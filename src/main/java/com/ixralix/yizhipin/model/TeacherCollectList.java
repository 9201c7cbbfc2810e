/*
 * Holds a collected-teacher response: data wraps collection_list, each entry with id, name, image,
 * pv and intro; all types are Serializable.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class TeacherCollectList extends BaseData implements Serializable {

    public TeacherCollectData data;

    public static class TeacherCollectData implements Serializable {
        public List<TeacherCollectItem> collection_list;
    }

    public static class TeacherCollectItem implements Serializable {
        public int _id;
        public String name;
        public String img_url;
        public int pv;
        public String intro;
    }
}
