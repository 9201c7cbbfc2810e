/*
 * Holds a response whose data carries one banner with name, image, content and card_url, rather
 * than a list; all types are Serializable.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;

public class StudyBanner extends BaseData implements Serializable {

    public StudyBannerData data;

    public static class StudyBannerData implements Serializable {
        public StudyBannerItem banner;
    }

    public static class StudyBannerItem implements Serializable {
        public String name;
        public String img_url;
        public String content;
        public String card_url;
    }
}
