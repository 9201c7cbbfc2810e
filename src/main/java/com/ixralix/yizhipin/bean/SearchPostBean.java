/*
 * Holds one job posting as shown on the search page, together with its list of job tags. All
 * values come in through the single constructor and can be replaced field by field through the
 * setters. No value is checked, so any String or the list may be null.
 */
package com.ixralix.yizhipin.bean;

import java.util.List;

/**
 * 搜索页面的工作search_post_title
 */
public class SearchPostBean {
    private int company_id;
    private int jobhunting_release_id;
    private String work;
    private String diff_release_time;
    private String post_name;
    private String mark;
    private String company_name;
    private String pay;
    //求职时间要求  求职学历要求
    private String experience_require , diploma ;
    //公司大小 融资状态 公司标签
    private String size , financing ;
    /**
     * Holds the caller's list object, not a copy. Later changes made to it by the caller, or
     * through getJobTagBeanList, show up here.
     */
    private List<JobTagBean>  jobTagBeanList;


    /**
     * Arguments are positional and ten of them are Strings. Swapping two, such as pay and
     * experience_require or size and financing, still compiles and silently stores values in the
     * wrong fields, so callers must keep this exact order.
     */
    public SearchPostBean(int company_id, int jobhunting_release_id, String work, String diff_release_time, String post_name, String mark, String company_name, String pay, String experience_require, String diploma, String size, String financing, List<JobTagBean> jobTagBeanList) {
        this.company_id = company_id;
        this.jobhunting_release_id = jobhunting_release_id;
        this.work = work;
        this.diff_release_time = diff_release_time;
        this.post_name = post_name;
        this.mark = mark;
        this.company_name = company_name;
        this.pay = pay;
        this.experience_require = experience_require;
        this.diploma = diploma;
        this.size = size;
        this.financing = financing;
        this.jobTagBeanList = jobTagBeanList;
    }

    /**
     * Each getter returns its field as stored, and each setter overwrites it with no conversion.
     */
    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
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

    public String getFinancing() {
        return financing;
    }

    public void setFinancing(String financing) {
        this.financing = financing;
    }

    /**
     * Returns the stored list itself, so adding or removing tags through it changes this bean.
     */
    public List<JobTagBean> getJobTagBeanList() {
        return jobTagBeanList;
    }

    public void setJobTagBeanList(List<JobTagBean> jobTagBeanList) {
        this.jobTagBeanList = jobTagBeanList;
    }

    public int getCompany_id() {
        return company_id;
    }

    public void setCompany_id(int company_id) {
        this.company_id = company_id;
    }

    public int getJobhunting_release_id() {
        return jobhunting_release_id;
    }

    public void setJobhunting_release_id(int jobhunting_release_id) {
        this.jobhunting_release_id = jobhunting_release_id;
    }

    public String getWork() {
        return work;
    }

    public void setWork(String work) {
        this.work = work;
    }

    public String getDiff_release_time() {
        return diff_release_time;
    }

    public void setDiff_release_time(String diff_release_time) {
        this.diff_release_time = diff_release_time;
    }

    public String getPost_name() {
        return post_name;
    }

    public void setPost_name(String post_name) {
        this.post_name = post_name;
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



    /**
     * One tag attached to a posting: an integer id paired with a name. Being static, it can be
     * created without an enclosing SearchPostBean.
     */
    public static  class JobTagBean{
        private int job_tag_id;
        private String name;

        /**
         * Stores both values unchanged; a null name is accepted.
         */
        public JobTagBean(int job_tag_id, String name) {
            this.job_tag_id = job_tag_id;
            this.name = name;
        }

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
