/*
 * Read as getData().getExcerpt_list(). The list holds ExcerptList entries, and choosing one of
 * them happens outside this class.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * Excerpts (title, subtitle, text) shown on the photo pages; one is picked at random.
 */
public class ExcerptsData extends BaseData {

    private ExcerptData data;

    public ExcerptData getData() {
        return data;
    }

    public static class ExcerptData {
        private List<ExcerptList> excerpt_list;

        public List<ExcerptList> getExcerpt_list() {
            return excerpt_list;
        }
    }

    /**
     * Despite its name, this type is a single excerpt. It is declared beside ExcerptData rather
     * than inside it, so it is named ExcerptsData.ExcerptList.
     */
    public static class ExcerptList {
        private String name;
        private String subheading;
        private String content;

        public String getName() {
            return name;
        }

        public String getSubheading() {
            return subheading;
        }

        public String getContent() {
            return content;
        }
    }
}
