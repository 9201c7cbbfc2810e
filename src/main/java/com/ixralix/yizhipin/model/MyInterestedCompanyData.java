/*
 * Holds the companies a seeker has collected: DataBean.collect_list has one CollectListBean per
 * entry, which wraps a CompanyBean with id, name, logo, size and financing stage.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The companies the seeker collected.
 */
public class MyInterestedCompanyData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<CollectListBean> collect_list;

        public List<CollectListBean> getCollect_list() {
            return collect_list;
        }

        public static class CollectListBean {
            /**
             * Each entry wraps its company in one more object, so a caller reads
             * entry.getCompany().getCompany_name(); a null company here would break such a chain.
             */
            private CompanyBean company;

            public CompanyBean getCompany() {
                return company;
            }

            public static class CompanyBean {
                /**
                 * Int id, 0 when the entry was never filled.
                 */
                private int company_id;
                private String company_name;
                // logo
                private String mark;
                // size label
                private String size;
                // financing stage label
                private String financing;

                public int getCompany_id() {
                    return company_id;
                }

                public String getCompany_name() {
                    return company_name;
                }

                public String getMark() {
                    return mark;
                }

                /**
                 * Size and financing arrive as labels, not codes, so they can be shown directly.
                 */
                public String getSize() {
                    return size;
                }

                public String getFinancing() {
                    return financing;
                }
            }
        }
    }
}
