/*
 * Holds one news item's detail as parsed from the server. data wraps the news itself next to the
 * four share strings. is_collect is the only field with a setter, so a caller can change that flag
 * on the held object without parsing the answer again.
 */
package com.ixralix.yizhipin.model.information;

import com.ixralix.yizhipin.model.BaseData;

/**
 * One news item: the news (name, collected flag) and the share fields; share_url is also the page
 * shown.
 */
public class InformationDetailData extends BaseData {

    private TopTeacherDataBean data;

    public TopTeacherDataBean getData() {
        return data;
    }

    public static class TopTeacherDataBean {
        private NewsData news;
        private String share_title;
        private String share_desc;
        private String share_url;
        private String share_img;

        public NewsData getNews() {
            return news;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_img() {
            return share_img;
        }
    }

    public static class NewsData {
        /**
         * name and is_collect are the only two fields a news item carries here; anything else in
         * the answer's news object is not kept.
         */
        private String name;
        // 1 = collected
        private int is_collect;

        public String getName() {
            return name;
        }

        public int getIs_collect() {
            return is_collect;
        }

        /**
         * Changes only this object in memory; nothing here sends the new value anywhere.
         */
        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }
}
