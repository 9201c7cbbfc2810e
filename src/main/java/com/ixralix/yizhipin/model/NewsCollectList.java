/*
 * Holds a collected-news response: data wraps collection_list, each entry with id, name, image,
 * intro and news_url; all types are Serializable.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class NewsCollectList extends BaseData implements Serializable {

    public NewsCollectData data;

    public static class NewsCollectData implements Serializable {
        public List<NewsCollectItem> collection_list;
    }

    public static class NewsCollectItem implements Serializable {
        public int _id;
        public String name;
        public String img_url;
        public String intro;
        public String news_url;
    }
}
