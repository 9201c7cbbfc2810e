/*
 * Wraps the same collect_list of XqData.CollectList entries as XqData, but keeps data private so
 * it is read only through getData.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

public class XqJobData extends BaseData {
    private XdJobDta data;

    public XdJobDta getData() {
        return data;
    }
    public static class XdJobDta{
        private List<XqData.CollectList> collect_list;

        public List<XqData.CollectList> getCollect_list() {
            return collect_list;
        }
    }
}
