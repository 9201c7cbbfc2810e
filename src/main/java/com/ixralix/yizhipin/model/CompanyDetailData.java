/*
 * The four share_* strings sit on DataBean beside company, not inside it. The company's scalar
 * fields and its three lists are read through getters only, so an unfilled list stays null and
 * unfilled ints stay 0.
 */
package com.ixralix.yizhipin.model;

import com.ixralix.yizhipin.model.home.CompanyData;

import java.util.List;

/**
 * The company page of the older company screen (CompanyDetailActivity). Same answer as
 * home.CompanyData, but the callers name their own list types, so only the picture, production
 * and history entries reuse home.CompanyData's.
 */
public class CompanyDetailData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private CompanyBean company;
        /**
         * These share fields belong to the page answer as a whole rather than to the company.
         */
        private String share_title;
        private String share_desc;
        private String share_url;
        private String share_img;

        public CompanyBean getCompany() {
            return company;
        }

        public String getShare_title() {
            return share_title;
        }

        public String getShare_desc() {
            return share_desc;
        }

        public String getShare_url() {
            return share_url;
        }

        public String getShare_img() {
            return share_img;
        }

        public static class CompanyBean {
            private int user_id;
            private String name;
            private String mark;
            private String address;
            private String intro;
            private int post_count;
            // 1 = certified
            private int status;
            /**
             * is_collect is kept as the int received; this class attaches no meaning to its
             * values.
             */
            private int is_collect;
            /**
             * Any of these three lists is null when the answer does not fill it.
             */
            private List<PicturesBean> pictures;
            private List<ProductionsBean> productions;
            private List<HistorysBean> historys;

            public int getUser_id() {
                return user_id;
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

            public int getPost_count() {
                return post_count;
            }

            public int getStatus() {
                return status;
            }

            public int getIs_collect() {
                return is_collect;
            }

            public List<PicturesBean> getPictures() {
                return pictures;
            }

            public List<ProductionsBean> getProductions() {
                return productions;
            }

            public List<HistorysBean> getHistorys() {
                return historys;
            }

            /**
             * These empty subclasses add no fields and take all of theirs from the matching
             * home.CompanyData types. Each instance can therefore be passed wherever that parent
             * type is expected.
             */
            public static class PicturesBean extends CompanyData.Pictures {
            }

            public static class ProductionsBean extends CompanyData.Productions {
            }

            public static class HistorysBean extends CompanyData.Historys {
            }
        }
    }
}
