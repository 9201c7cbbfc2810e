/*
 * Holds a training list response: data wraps training_list, each entry with id, name, price and
 * discounted_price as strings, image, teacher, start and end times, pv and city_name; all types
 * are Serializable.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class TrainingList extends BaseData implements Serializable {
    public TrainingListData data;

    public static class TrainingListData implements Serializable {
        public List<TrainingItem> training_list;
    }

    public static class TrainingItem implements Serializable {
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
}
