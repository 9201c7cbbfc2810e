/*
 * Holds one parsed page of the news list. The data object wraps the news array, and each row is a
 * TeacherList with an id, a name, an intro and picture urls.
 */
package com.ixralix.yizhipin.model.information;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.topteacher.TopTeacherData;

import java.util.List;

/**
 * A page of news; rows are TopTeacherData.TeacherList.
 */
public class InformationData extends BaseData {

    private NewsListData data;

    public NewsListData getData() {
        return data;
    }

    public static class NewsListData {
        private List<TopTeacherData.TeacherList> news;

        public List<TopTeacherData.TeacherList> getNews() {
            return news;
        }
    }
}
