package com.ixralix.yizhipin.model;

/**
 * The job filter options (cities, experiences, diplomas, pays). They are the same option lists
 * as in PostReleaseConditionsData, whose DataBean and option types are reused.
 */
public class ScreeningData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends PostReleaseConditionsData.DataBean {
    }
}
