/*
 * Holds the training entries as data.train_list, each with a name, an img address and an
 * advertising_url. All three are unchecked Strings, so a missing one reads as null.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

/**
 * The training ads of the old training tab; a tap opens advertising_url.
 */
public class TrainingData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TrainListBean> train_list;

        public List<TrainListBean> getTrain_list() {
            return train_list;
        }

        /**
         * A row carries no id, so rows are told apart only by their position in train_list.
         */
        public static class TrainListBean {
            private String name;
            private String img;
            private String advertising_url;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public String getAdvertising_url() {
                return advertising_url;
            }
        }
    }
}
