/*
 * Models a saved list of recruitment entries: data wraps AJobData, whose collect_list holds
 * CollectListData entries, each pointing to a companyData record.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

/**
 * 招聘收藏
 */

public class JobData extends BaseData {
    private AJobData data;
    public AJobData getData() {
        return data;
    }
    public static class AJobData{
       /**
        * The nested classes have no getters, so this list and its entries can only be read from
        * inside JobData.
        */
       private List<CollectListData> collect_list;
    }

    public static class CollectListData {
        private int collect_id;
        private companyData company;
        private String diff_release_time;
    }

    public void setData(AJobData data) {
        this.data = data;
    }

    private static class companyData {
        private int company_id;
        private String industry;
        private String company_name;
        private String size;
        private String financing;
        private String mark;
        private String intro;
    }
}
