/*
 * Response holding a list of collected job postings. CompanyData wraps ACompanyData, whose
 * collect_list holds CollectListData entries; each entry pairs a collect id, a relative time
 * string and tag strings with one Jobhunting_release that describes the posting and its company.
 * None of the nested classes implements Serializable, and every field has a getter and a setter,
 * so instances are plain mutable holders passed by reference.
 */
package com.ixralix.yizhipin.model.mine;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

public class CompanyData extends BaseData {

    private ACompanyData data;

    public ACompanyData getData() {
        return data;
    }

    public void setData(ACompanyData data) {
        this.data = data;
    }

    public static class ACompanyData {

        /**
         * Null rather than empty when no list was supplied, so check it before iterating.
         */
        private List<CollectListData> collect_list;

        public List<CollectListData> getCollect_list() {
            return collect_list;
        }

        public void setCollect_list(List<CollectListData> collect_list) {
            this.collect_list = collect_list;
        }
    }

    public static class CollectListData {
        /**
         * A separate value from the jobhunting_release_id inside the nested posting; the two ids
         * are not tied together here.
         */
        private int collect_id;
        private String diff_release_time;
        /**
         * The tag list may be null, and a null list reads differently from an empty one.
         */
        private List<String> job_tags;
        /**
         * A null here means the entry has no posting details, so callers reading company_name or
         * pay must check it first.
         */
        private Jobhunting_release jobhunting_release;

        public int getCollect_id() {
            return collect_id;
        }

        public void setCollect_id(int collect_id) {
            this.collect_id = collect_id;
        }

        public Jobhunting_release getJobhunting_release() {
            return jobhunting_release;
        }

        public void setJobhunting_release(Jobhunting_release jobhunting_release) {
            this.jobhunting_release = jobhunting_release;
        }

        public List<String> getJob_tags() {
            return job_tags;
        }

        public void setJob_tags(List<String> job_tags) {
            this.job_tags = job_tags;
        }

        public String getDiff_release_time() {
            return diff_release_time;
        }

        public void setDiff_release_time(String diff_release_time) {
            this.diff_release_time = diff_release_time;
        }
    }

    /**
     * Public nested class, so code outside CompanyData can refer to this type by name.
     */
    public static class Jobhunting_release {

        /**
         * This int can be passed to new CollectClickQuest1(int), which takes a value of the same
         * name.
         */
        private int jobhunting_release_id;
        private String post_name;
        /**
         * pay is held both as this string and as the pay_min and pay_max ints; they are set
         * independently, so changing one form leaves the other as it was.
         */
        private String pay;
        private int pay_min;
        private int pay_max;
        private String work;
        private String experience_require;
        private String diploma;
        /**
         * Company fields sit inside each posting rather than in a shared object, so two postings
         * of one company hold separate values and editing one leaves the other unchanged.
         */
        private int company_id;
        private String company_name;
        private String size;
        private String financing;
        private String mark;

        public int getJobhunting_release_id() {
            return jobhunting_release_id;
        }

        public void setJobhunting_release_id(int jobhunting_release_id) {
            this.jobhunting_release_id = jobhunting_release_id;
        }

        public String getPost_name() {
            return post_name;
        }

        public void setPost_name(String post_name) {
            this.post_name = post_name;
        }

        public String getPay() {
            return pay;
        }

        public void setPay(String pay) {
            this.pay = pay;
        }

        public int getPay_min() {
            return pay_min;
        }

        public void setPay_min(int pay_min) {
            this.pay_min = pay_min;
        }

        public int getPay_max() {
            return pay_max;
        }

        public void setPay_max(int pay_max) {
            this.pay_max = pay_max;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public String getExperience_require() {
            return experience_require;
        }

        public void setExperience_require(String experience_require) {
            this.experience_require = experience_require;
        }

        public String getDiploma() {
            return diploma;
        }

        public void setDiploma(String diploma) {
            this.diploma = diploma;
        }

        public int getCompany_id() {
            return company_id;
        }

        public void setCompany_id(int company_id) {
            this.company_id = company_id;
        }

        public String getCompany_name() {
            return company_name;
        }

        public void setCompany_name(String company_name) {
            this.company_name = company_name;
        }

        public String getSize() {
            return size;
        }

        public void setSize(String size) {
            this.size = size;
        }

        public String getFinancing() {
            return financing;
        }

        public void setFinancing(String financing) {
            this.financing = financing;
        }

        public String getMark() {
            return mark;
        }

        public void setMark(String mark) {
            this.mark = mark;
        }
    }
}
