/*
 * Response wrapper whose only payload is one collect-state int held in the nested CollectBaseData;
 * that int reads 0 whenever data is present but the value was never filled.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;

public class CollectClickData extends BaseData{

  private CollectBaseData data;

    public CollectBaseData getData() {
        return data;
    }

    public void setData(CollectBaseData data) {
        this.data = data;
    }

    public static class CollectBaseData{
      private int is_collect;

        public int getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }
    }


}
