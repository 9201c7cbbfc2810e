/*
 * Models the fat-salary response. data holds a title, an intro, a banner reference and a list of
 * HomeData.Items2 entries, so the list reuses the entry type from HomeData instead of declaring
 * its own.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

public class FatSalaryData extends BaseData{

    private FatData data;

    public FatData getData() {
        return data;
    }

    public void setData(FatData data) {
        this.data = data;
    }

    public static class FatData{

        private String fat_salary_title;
        private String fat_salary_intro;
        private String fat_salary_banner;
        /**
         * getFat_salarys returns this list itself, not a copy, so changes made by a caller show up
         * in the model. The list stays null if it is never set.
         */
        private List<HomeData.Items2> fat_salarys;

        public String getFat_salary_title() {
            return fat_salary_title;
        }

        public String getFat_salary_intro() {
            return fat_salary_intro;
        }

        public List<HomeData.Items2> getFat_salarys() {
            return fat_salarys;
        }

        public void setFat_salarys(List<HomeData.Items2> fat_salarys) {
            this.fat_salarys = fat_salarys;
        }

        public String getFat_salary_banner() {
            return fat_salary_banner;
        }

        public void setFat_salary_banner(String fat_salary_banner) {
            this.fat_salary_banner = fat_salary_banner;
        }
    }
}
