/*
 * Holds a collected-knowledge response: data wraps collect_list, each entry describing a video by
 * name, image, video_url, video_time, teacher and pv, along with its is_collect flag.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class KnowledgeCollectList extends BaseData implements Serializable {

    public KnowledgeCollectData data;

    public static class KnowledgeCollectData implements Serializable {
        public List<KnowledgeCollectItem> collect_list;
    }

    public static class KnowledgeCollectItem implements Serializable {
        public int _id;
        public String name;
        public int pv;
        public String img_url;
        public String teacher_name;
        public String video_time;
        public String teacher_avatar_url;
        public String video_url;
        public int is_collect;
    }

}
