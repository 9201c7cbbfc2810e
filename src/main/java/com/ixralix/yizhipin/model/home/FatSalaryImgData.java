/*
 * Wraps a response whose payload is one fat_salary_img string, readable and writable on the nested
 * ImgData. getData returns null until data is assigned.
 */
package com.ixralix.yizhipin.model.home;

import com.ixralix.yizhipin.model.BaseData;

public class FatSalaryImgData extends BaseData{

    private ImgData data;

    public ImgData getData() {
        return data;
    }

    public void setData(ImgData data) {
        this.data = data;
    }

    public static class ImgData {

        private String fat_salary_img;

        public String getFat_salary_img() {
            return fat_salary_img;
        }

        public void setFat_salary_img(String fat_salary_img) {
            this.fat_salary_img = fat_salary_img;
        }
    }
}
