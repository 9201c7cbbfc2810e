/*
 * Holds a response whose data wraps a list of job tag beans taken from PostReleaseConditionsData.
 * Both levels have setters, so the list can be built or replaced in code.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.PostReleaseConditionsData;

import java.util.List;

public class JobtagsData extends BaseData {

    private Jobtags data;


    public Jobtags getData() {
        return data;
    }

    public void setData(Jobtags data) {
        this.data = data;
    }

    public static class Jobtags {
        /**
         * Uses the nested tag type from another response class, so its shape follows that class.
         */
        private List<PostReleaseConditionsData.DataBean.JobTagsBean> job_tags;

        public List<PostReleaseConditionsData.DataBean.JobTagsBean> getJob_tags() {
            return job_tags;
        }

        public void setJob_tags(List<PostReleaseConditionsData.DataBean.JobTagsBean> job_tags) {
            this.job_tags = job_tags;
        }
    }
}
