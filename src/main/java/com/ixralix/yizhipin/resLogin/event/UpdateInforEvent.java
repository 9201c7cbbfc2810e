/*
 * Carries exactly one of three payloads, chosen by which constructor is used: a picture list, a
 * detail object or an intro string. The other two fields stay null, and there are no setters, so a
 * receiver tells the kind apart by checking which getter returns non-null.
 */
package com.ixralix.yizhipin.resLogin.event;

import com.ixralix.yizhipin.model.home.CompanyData;

import java.util.List;

public class UpdateInforEvent {
    private List<CompanyData.Pictures> pictures;
    private CompanyData.Detail detail;
    private String intro;

    public UpdateInforEvent(List<CompanyData.Pictures> pictures) {
        this.pictures = pictures;
    }

    public UpdateInforEvent(String intro) {
        this.intro = intro;
    }

    public UpdateInforEvent(CompanyData.Detail detail) {
        this.detail = detail;
    }

    public List<CompanyData.Pictures> getPictures() {
        return pictures;
    }

    public String getIntro() {
        return intro;
    }

    public CompanyData.Detail getDetail() {
        return detail;
    }
}
