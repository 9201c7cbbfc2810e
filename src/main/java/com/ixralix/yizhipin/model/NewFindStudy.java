/*
 * Holds one response that bundles four lists, banners, trainings, courses and knowledge videos,
 * each read from its own key under data. Each list has its own nested item type; TrainingItem,
 * CourseItem and KnowledgeItem share field names with the TrainingList, CourseList and
 * KnowledgeVideo entries but are separate classes, so values cannot be passed between them without
 * copying.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class NewFindStudy extends BaseData implements Serializable {

    public NewFindStudyData data;

    public static class NewFindStudyData implements Serializable{
        public List<BannerItem> banner_list;
        public List<TrainingItem> training_list;
        public List<CourseItem> course_list;
        public List<KnowledgeItem> knowledge_list;
    }

    /**
     * Banner entries hold only id, name and image.
     */
    public static class BannerItem{
        public int _id;
        public String name;
        public String img_url;
    }

    public static class TrainingItem{
        public int _id;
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

    public static class CourseItem{
        public int _id;
        public String name;
        public String img_url;
        public String teacher_name;
        public String start_time;
        public String end_time;
        public int pv;
    }

    public static class KnowledgeItem{
        public int _id;
        public String name;
        public String img_url;
        public String video_time;
        public String video_url;
        public String teacher_name;
        public String teacher_avatar_url;
        public int pv;
    }
}
