/*
 * Holds a search result of job postings: data wraps items, and each item describes one posting
 * with its company, pay, requirements and a list of job_tags. Unlike the other response models it
 * does not extend BaseData and keeps error_code, error_msg, page and page_size itself, exposing
 * every field through private storage with getters and setters. None of its types implement
 * Serializable.
 */
package com.ixralix.yizhipin.model;

import java.util.List;

public class SearchResultForUserData {

    /**
     * Stays null until setData runs, so callers reading getData().getItems() must handle that.
     */
    private DataBean data;
    /**
     * An int, so it reads 0 until a value is set.
     */
    private int error_code;
    /**
     * page and page_size are stored as given; nothing here checks them against the size of items.
     */
    private int page_size;
    private int page;
    private String error_msg;

    public DataBean getData() {
        return data;
    }

    /**
     * Setters store values as passed, with no validation; setting null data is allowed.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public int getPage_size() {
        return page_size;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }

    /**
     * Wraps the items list; getItems returns the same list instance held here, so changes made
     * through it alter this object.
     */
    public static class DataBean {
        private List<ItemsBean> items;

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list reference rather than a copy.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One posting: an id, post_name, company id and name, pay, release-time text, experience,
         * diploma, company size and financing, plus job_tags.
         */
        public static class ItemsBean {

            /**
             * Int ids read 0 when not set, so 0 cannot tell an unset id from a real one.
             */
            private int jobhunting_release_id;
            private String post_name;
            private int company_id;
            /**
             * mark is held as a string; nothing here parses it.
             */
            private String mark;
            private String company_name;
            private String pay;
            private String diff_release_time;
            private String experience_require;
            private String diploma;
            private String size;
            private String financing;
            private List<JobTagsBean> job_tags;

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

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            public String getMark() {
                return mark;
            }

            public void setMark(String mark) {
                this.mark = mark;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getPay() {
                return pay;
            }

            public void setPay(String pay) {
                this.pay = pay;
            }

            public String getDiff_release_time() {
                return diff_release_time;
            }

            public void setDiff_release_time(String diff_release_time) {
                this.diff_release_time = diff_release_time;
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

            /**
             * Returns the stored tag list itself, which may be null.
             */
            public List<JobTagsBean> getJob_tags() {
                return job_tags;
            }

            public void setJob_tags(List<JobTagsBean> job_tags) {
                this.job_tags = job_tags;
            }

            /**
             * A tag is an id paired with a name.
             */
            public static class JobTagsBean {

                private int job_tag_id;
                private String name;

                public int getJob_tag_id() {
                    return job_tag_id;
                }

                public void setJob_tag_id(int job_tag_id) {
                    this.job_tag_id = job_tag_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }
        }
    }
}
