/*
 * Paged response wrapping a ResponseTalentData that holds collect_type, page, page_size and a list
 * of HomeData.Items2. It has the same paging fields as CollectData but a different element type,
 * and its nested class does not implement Serializable.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.home.HomeData;

import java.util.List;

public class FocusOnTalentData extends BaseData {

    private ResponseTalentData data;

    public ResponseTalentData getData() {
        return data;
    }

    public void setData(ResponseTalentData data) {
        this.data = data;
    }

    public static class ResponseTalentData {
        private int collect_type;
        private int page;
        private int page_size;

        /**
         * Null when absent, and stored and returned by reference; the paging ints above default to
         * 0 whether or not this list is present.
         */
        private List<HomeData.Items2> collect_list;

        public List<HomeData.Items2> getCollect_list() {
            return collect_list;
        }

        public void setCollect_list(List<HomeData.Items2> collect_list) {
            this.collect_list = collect_list;
        }

        public int getCollect_type() {
            return collect_type;
        }

        public void setCollect_type(int collect_type) {
            this.collect_type = collect_type;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }
    }
}
