package com.ixralix.yizhipin.model;

/**
 * A picture captcha: its key (sent back with the code) and its image path.
 */
public class GraphData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String captcha_key;
        private String captcha_img;

        public String getCaptcha_key() {
            return captcha_key;
        }

        public String getCaptcha_img() {
            return captcha_img;
        }
    }
}
