package com.ixralix.yizhipin.model;

import com.ixralix.yizhipin.model.home.CompanyData;

import java.io.Serializable;
import java.util.List;

/**
 * The company as its owner edits it, with the size and financing options. Unlike
 * home.CompanyData.Company, size and financing are the option codes (ints). History, picture and
 * production entries are the same things as in home.CompanyData and reuse those types; they go
 * into intents as they are.
 */
public class CompanyInfoForEditData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CompanyBean company;
        private List<SizesBean> sizes;
        private List<FinancingsBean> financings;

        public CompanyBean getCompany() {
            return company;
        }

        public List<SizesBean> getSizes() {
            return sizes;
        }

        public List<FinancingsBean> getFinancings() {
            return financings;
        }

        public static class CompanyBean {
            private int company_id;
            private String name;
            private String mark;
            private String address;
            private String intro;
            private int size;
            private int financing;
            private List<CompanyHistorysBean> company_historys;
            private List<CompanyPicturesBean> company_pictures;
            private List<CompanyProductionsBean> company_productions;

            public int getCompany_id() {
                return company_id;
            }

            public String getName() {
                return name;
            }

            public String getMark() {
                return mark;
            }

            public String getAddress() {
                return address;
            }

            public String getIntro() {
                return intro;
            }

            public int getSize() {
                return size;
            }

            public int getFinancing() {
                return financing;
            }

            public List<CompanyHistorysBean> getCompany_historys() {
                return company_historys;
            }

            public List<CompanyPicturesBean> getCompany_pictures() {
                return company_pictures;
            }

            public List<CompanyProductionsBean> getCompany_productions() {
                return company_productions;
            }

            public static class CompanyHistorysBean extends CompanyData.Historys {
            }

            public static class CompanyPicturesBean extends CompanyData.Pictures {
            }

            public static class CompanyProductionsBean extends CompanyData.Productions {
            }
        }

        /**
         * A company size option: size is the code, name the label.
         */
        public static class SizesBean implements Serializable {
            private int size;
            private String name;

            public int getSize() {
                return size;
            }

            public String getName() {
                return name;
            }
        }

        /**
         * A financing stage option: financing is the code, name the label.
         */
        public static class FinancingsBean implements Serializable {
            private int financing;
            private String name;

            public int getFinancing() {
                return financing;
            }

            public String getName() {
                return name;
            }
        }
    }
}
