/*
 * Wraps a page of works. total, img_count and video_count are separate fields, not derived from
 * production_list. For example, total could be 25 while the page holds 10 rows. Each row's
 * production_type tells an image work from a video work.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * A page of the user's own works, with the counts of all, image and video works.
 */
public class WorksData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int total;
        private int img_count;
        private int video_count;
        private List<ProductionListBean> production_list;

        public int getTotal() {
            return total;
        }

        public int getImg_count() {
            return img_count;
        }

        public int getVideo_count() {
            return video_count;
        }

        public List<ProductionListBean> getProduction_list() {
            return production_list;
        }

        /**
         * A work; production_type 0 = image, 1 = video (img_url is then its cover).
         */
        public static class ProductionListBean {
            private int production_id;
            /**
             * Callers branch on 0 and 1. Any other value matches neither type, and nothing here
             * rejects it.
             */
            private int production_type;
            private String name;
            private String intro;
            private String img_url;
            /**
             * Only meaningful when production_type is 1. For image works nothing here says what it
             * holds.
             */
            private String video_url;
            private String created;

            public int getProduction_id() {
                return production_id;
            }

            public int getProduction_type() {
                return production_type;
            }

            public String getName() {
                return name;
            }

            public String getIntro() {
                return intro;
            }

            public String getImg_url() {
                return img_url;
            }

            public String getVideo_url() {
                return video_url;
            }

            public String getCreated() {
                return created;
            }
        }
    }
}
