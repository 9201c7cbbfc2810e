/*
 * Models a list of saved postings: data holds XingQData, whose collect_list contains CollectList
 * entries. Each entry combines a collect id, release-time text, tags, a home-package Company and a
 * JobManageData.JobHuntingReleases posting.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

public class XqData extends BaseData {
    /**
     * Public and also returned by getData, so it can be read or replaced directly.
     */
    public XingQData data;

    public XingQData getData() {
        return data;
    }

    public static class XingQData {
        private List<CollectList> collect_list;

        public List<CollectList> getCollect_list() {
            return collect_list;
        }
    }

    /**
     * XqJobData also uses this as its entry type, so changing a field here changes both response
     * shapes.
     */
    public static class CollectList {
        private int collect_id;
        private com.ixralix.yizhipin.model.home.CompanyData.Company company;
        private String diff_release_time;
        private List<String> job_tags;
        private JobManageData.JobHuntingReleases jobhunting_release;

        public JobManageData.JobHuntingReleases getJobhunting_release() {
            return jobhunting_release;
        }

        public List<String> getJob_tags() {
            return job_tags;
        }

        public int getCollect_id() {
            return collect_id;
        }

        public String getDiff_release_time() {
            return diff_release_time;
        }

        public com.ixralix.yizhipin.model.home.CompanyData.Company getCompany() {
            return company;
        }
    }
}
