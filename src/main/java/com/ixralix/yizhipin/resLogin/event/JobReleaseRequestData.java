/*
 * Holds the fields for one request as a mutable object on top of BaseRequest: ids for city and
 * post, int codes for work, experience and diploma, a pay range, an address, tag ids and an intro.
 * Fields start at Java defaults (0 or null) except job_hunting_release_id, which starts at 1 and
 * keeps that value unless its setter is called. The class itself does no validation, so the pay
 * range and codes are stored exactly as given.
 */
package com.ixralix.yizhipin.resLogin.event;

import com.ixralix.yizhipin.request.BaseRequest;

import java.util.List;

public class JobReleaseRequestData extends BaseRequest {
    private int city_id;
    private int post_id;
    private int work;
    /**
     * pay_min and pay_max are stored without any check that pay_min is not greater than pay_max.
     */
    private int pay_min;
    private int pay_max;
    private int experience;
    private int diploma;
    private String address;
    /**
     * The tag list is stored by reference, so later changes by the caller show through this
     * object.
     */
    private List<Integer> job_tags;
    /**
     * Starts at 1 rather than 0, so a new instance sends 1 when the caller never sets it.
     */
    private int job_hunting_release_id = 1;
    private String intro;

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public int getWork() {
        return work;
    }

    public void setWork(int work) {
        this.work = work;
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

    public int getExperience() {
        return experience;
    }

    public void setExperience(int experience) {
        this.experience = experience;
    }

    public int getDiploma() {
        return diploma;
    }

    public void setDiploma(int diploma) {
        this.diploma = diploma;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public List<Integer> getJob_tags() {
        return job_tags;
    }

    public void setJob_tags(List<Integer> job_tags) {
        this.job_tags = job_tags;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public int getJob_hunting_release_id() {
        return job_hunting_release_id;
    }

    public void setJob_hunting_release_id(int job_hunting_release_id) {
        this.job_hunting_release_id = job_hunting_release_id;
    }
}
