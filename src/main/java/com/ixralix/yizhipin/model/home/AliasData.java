/*
 * Wraps a response payload that holds one yzp_alias string. The nested type has only a getter, so
 * the alias can be set only by direct field access such as reflection.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

public class AliasData extends BaseData {

    private YzpAilasDatas data;

    public YzpAilasDatas getData() {
        return data;
    }

    public void setData(YzpAilasDatas data) {
        this.data = data;
    }


    public static class YzpAilasDatas {
        private String yzp_alias;

        public String getYzp_alias() {
            return yzp_alias;
        }
    }

    }
