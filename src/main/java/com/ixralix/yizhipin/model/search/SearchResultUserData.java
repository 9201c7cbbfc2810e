/*
 * Holds a user search response: the BaseData envelope plus a nested data object whose single list
 * of HomeData.Items2 entries is read and written through getItems2 and setItems2.
 */
package com.ixralix.yizhipin.model.search;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.home.HomeData;

import java.util.List;

public class SearchResultUserData extends BaseData {

    private SearchResultResponse data;

    public SearchResultResponse getData() {
        return data;
    }

    public void setData(SearchResultResponse data) {
        this.data = data;
    }

    public static class  SearchResultResponse{

        /**
         * Uses the same entry type as the organisation search result.
         */
        private List<HomeData.Items2> items;

        public List<HomeData.Items2> getItems2() {
            return items;
        }

        public void setItems2(List<HomeData.Items2> items) {
            this.items = items;
        }
    }


}
