package com.ixralix.yizhipin.model;

import com.ixralix.yizhipin.model.mine.InterviewData;

/**
 * One interview invitation. Its data is the same as mine.InterviewData.InterviewDetail.
 */
public class InterviewDetailData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends InterviewData.InterviewDetail {
    }
}
