/*
 * Holds one parsed page of the organization list. data wraps corp_list, and each row is a
 * TeacherList with an id, a name, an intro and picture urls.
 */
package com.ixralix.yizhipin.model.organization;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;

import java.util.List;

/**
 * A page of organizations; rows are TopTeacherData.TeacherList.
 */
public class OrganizationData extends BaseData {

    private CorpListData data;

    public CorpListData getData() {
        return data;
    }

    public static class CorpListData {
        private List<TopTeacherData.TeacherList> corp_list;

        public List<TopTeacherData.TeacherList> getCorp_list() {
            return corp_list;
        }
    }
}
