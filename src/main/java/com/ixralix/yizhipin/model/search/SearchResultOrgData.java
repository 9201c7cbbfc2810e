/*
 * Holds an organisation search response: the BaseData envelope plus a nested data object whose
 * single list of HomeData.Items2 entries is read and written through getItems1 and setItems1.
 */
package com.ixralix.yizhipin.model.search;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.home.HomeData;

import java.util.List;

public class SearchResultOrgData extends BaseData {

       private SearchResultOrgResponeData data;

    public SearchResultOrgResponeData getData() {
        return data;
    }

    public void setData(SearchResultOrgResponeData data) {
        this.data = data;
    }

    public static class SearchResultOrgResponeData {

        /**
         * Uses the same HomeData.Items2 entry type as the user search result.
         */
        private List<HomeData.Items2> items;

        public List<HomeData.Items2> getItems1() {
            return items;
        }

        public void setItems1(List<HomeData.Items2> items) {
            this.items = items;
        }
    }
}
