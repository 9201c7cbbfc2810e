/*
 * Wraps a response whose payload holds score, number and mobile, readable only through getters.
 * The nested AdsDatas is a separate type from AdsData.AdsDatas despite the shared name.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

public class JSData extends BaseData {

    private AdsDatas data;

    public AdsDatas getData() {
        return data;
    }

    public void setData(AdsDatas data) {
        this.data = data;
    }

    public static class AdsDatas{

        private int score;
        private int number;
        private String mobile;

        public int getScore() {
            return score;
        }

        public int getNumber() {
            return number;
        }

        public String getMobile() {
            return mobile;
        }
    }

}
