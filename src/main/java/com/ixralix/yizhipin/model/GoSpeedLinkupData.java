package com.ixralix.yizhipin.model;

/**
 * Answer of a quick contact: the other side's mobile number.
 */
public class GoSpeedLinkupData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String mobile;

        public String getMobile() {
            return mobile;
        }
    }
}
