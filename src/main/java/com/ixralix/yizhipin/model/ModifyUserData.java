package com.ixralix.yizhipin.model;

/**
 * Answer of changing the avatar / user info: a new token.
 */
public class ModifyUserData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
