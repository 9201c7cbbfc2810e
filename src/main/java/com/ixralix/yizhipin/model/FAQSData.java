/*
 * Read as getData().getFaqs(). FaqsBean is declared directly in FAQSData rather than inside
 * DataBean, so it is named FAQSData.FaqsBean.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The frequently asked questions.
 */
public class FAQSData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<FaqsBean> faqs;

        public List<FaqsBean> getFaqs() {
            return faqs;
        }
    }

    public static class FaqsBean {
        private String question;
        private String answer;

        public String getQuestion() {
            return question;
        }

        public String getAnswer() {
            return answer;
        }
    }
}
