/*
 * Paged collection response: CollectData wraps a CollectDataDataBean that holds page, page_size,
 * collect_type and a list of TopTeacherData.TeacherList entries. Both classes implement
 * Serializable and every field has a setter, so the bean can be rebuilt or changed after loading.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;

import java.io.Serializable;
import java.util.List;

public class CollectData extends BaseData implements Serializable{

    private CollectDataDataBean data;

    public CollectDataDataBean getData() {
        return data;
    }

    public void setData(CollectDataDataBean data) {
        this.data = data;
    }

    public static class CollectDataDataBean implements Serializable{

        /**
         * The paging ints default to 0 when absent, and they are stored whether or not
         * collection_list is present.
         */
        private int page_size;
        private int page;
        private int collect_type;
        /**
         * Stored and returned by reference; serializing this bean also needs the TeacherList
         * elements to be serializable, which TopTeacherData decides.
         */
        private List<TopTeacherData.TeacherList> collection_list;

        public int getPage_size() {
            return page_size;
        }

        public void setPage_size(int page_size) {
            this.page_size = page_size;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public List<TopTeacherData.TeacherList> getCollection_list() {
            return collection_list;
        }

        public void setCollection_list(List<TopTeacherData.TeacherList> collection_list) {
            this.collection_list = collection_list;
        }

        public int getCollect_type() {
            return collect_type;
        }

        public void setCollect_type(int collect_type) {
            this.collect_type = collect_type;
        }
    }
}
