/*
 * Models a list of companies: data wraps ShieldingListData, whose companys list holds CompanysData
 * entries with an id and a name, all read only through getters.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

public class ShieldingData extends BaseData {
    private ShieldingListData data;

    public ShieldingListData getData() {
        return data;
    }

    public static class ShieldingListData {
        public List<CompanysData> getCompanys() {
            return companys;
        }

        /**
         * Null until other code fills it, since nothing here assigns it.
         */
        private List<CompanysData> companys;
    }

    public static class CompanysData {
        public int getCompany_id() {
            return company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        private int company_id;
        private String company_name;
    }
}
