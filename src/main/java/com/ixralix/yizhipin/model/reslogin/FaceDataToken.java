/*
 * Holds a response whose data carries a single token string.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.model.BaseData;

/**
 * 获取人脸token
 */
public class FaceDataToken extends BaseData {
    private TokenData data;

    public TokenData getData() {
        return data;
    }


    /**
     * This is an inner, non-static class, so creating one needs an enclosing FaceDataToken
     * instance.
     */
    public class TokenData {
        private String biz_token;

        public String getBiz_token() {
            return biz_token;
        }
    }
}
