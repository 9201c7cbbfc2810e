/*
 * Holds a knowledge video list: data wraps knowledge_list, and each VideoItem carries the video's
 * media and teacher fields, its own share_ fields, and an image size.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class KnowledgeVideo extends BaseData implements Serializable{
    public VideoList data;

    public static class VideoList implements Serializable{
        public List<VideoItem> knowledge_list;
    }

    public static class VideoItem implements Serializable{
        public int _id;
        public String name;
        public String img_url;
        public String video_url;
        public int pv;
        public String teacher_name;
        public String teacher_avatar_url;
        public String video_time;
        public int is_collect;

        public String share_title;
        public String share_img;
        public String share_page;
        public String share_path;
        public String share_scene;
        public String share_desc;
        public String share_url;

        /**
         * Image width and height are ints, so both read 0 when the response does not fill them.
         */
        public int img_width;
        public int img_height;
    }
}
