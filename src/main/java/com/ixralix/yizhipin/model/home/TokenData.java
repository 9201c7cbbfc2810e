/*
 * Wraps a token-check response whose payload reduces a token_change int to a single boolean
 * through isLoginOut.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

public class TokenData extends BaseData {

    private CheckTokenDatas data;

    public CheckTokenDatas getData() {
        return data;
    }

    public void setData(CheckTokenDatas data) {
        this.data = data;
    }

    public static class CheckTokenDatas {

        private int token_change;

        /**
         * Returns true only when token_change is 1. A value of 0 or 2, or an absent value, gives
         * false.
         */
        public boolean isLoginOut() {
            return token_change == 1;
        }
    }

}
