/*
 * Holds a collected-tour response: data wraps collection_list, each entry with id, name, image,
 * intro and pv; all types are Serializable.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class TourCollectList extends BaseData implements Serializable {

    public TourCollectData data;

    public static class TourCollectData implements Serializable {
        public List<TourCollectItem> collection_list;
    }

    public static class TourCollectItem implements Serializable {
        public int _id;
        public String name;
        public String img_url;
        public String intro;
        public int pv;
    }
}
