package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

/**
 * Answer of a collect / uncollect toggle: the new state (1 = collected).
 */
public class CompanyCollectData extends BaseData {

    private CollectData data;

    public CollectData getData() {
        return data;
    }

    public static class CollectData {
        private int collect;

        public int getCollect() {
            return collect;
        }
    }
}
