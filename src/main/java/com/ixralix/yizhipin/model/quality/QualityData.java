/*
 * Holds one parsed page of the quality-talent list. data wraps talent_list, and each row is a
 * TeacherList with an id, a name, an intro and picture urls.
 */
package com.ixralix.yizhipin.model.quality;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;

import java.util.List;

/**
 * A page of quality talents; rows are TopTeacherData.TeacherList.
 */
public class QualityData extends BaseData {

    private TalentListData data;

    public TalentListData getData() {
        return data;
    }

    public static class TalentListData {
        private List<TopTeacherData.TeacherList> talent_list;

        public List<TopTeacherData.TeacherList> getTalent_list() {
            return talent_list;
        }
    }
}
