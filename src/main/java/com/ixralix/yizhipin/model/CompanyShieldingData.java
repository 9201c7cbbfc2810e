package com.ixralix.yizhipin.model;

import com.ixralix.yizhipin.model.mine.ShieldingData;

import java.util.List;

/**
 * The companies the seeker shielded. An entry is the same as mine.ShieldingData.CompanysData.
 */
public class CompanyShieldingData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CompanysBean> companys;

        public List<CompanysBean> getCompanys() {
            return companys;
        }

        public static class CompanysBean extends ShieldingData.CompanysData {
        }
    }
}
