package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * Talents found by a company's search. A row is the same talent row as in the old home
 * answer (HomeData.DataBean.Items1Bean), whose user, resume and production types it inherits.
 */
public class SearchResultForCompanyData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        public static class ItemsBean extends HomeData.DataBean.Items1Bean {
        }
    }
}
