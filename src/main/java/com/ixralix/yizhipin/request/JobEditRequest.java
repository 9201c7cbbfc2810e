/*
 * Job posting edit body with the same fields as the release request plus job_hunting_release_id.
 * The ints are always sent, while address, intro and the job_tags id list are omitted when null.
 */
package com.ixralix.yizhipin.request;

import java.util.List;

public class JobEditRequest extends BaseRequest {

    /**
     * Identifies the posting being edited; it is the only field the release request lacks.
     */
    public int job_hunting_release_id;
    public int city_id;
    public int post_id;
    public int work;
    public int pay;
    public int recruitment_people;
    public int experience;
    public int diploma;
    public String address;
    public List<Integer> job_tags;
    public String intro;

    public JobEditRequest(int job_hunting_release_id, int city_id, int post_id, int work, int pay, int recruitment_people, int experience, int diploma, String address, List<Integer> job_tags, String intro) {
        this.job_hunting_release_id = job_hunting_release_id;
        this.city_id = city_id;
        this.post_id = post_id;
        this.work = work;
        this.pay = pay;
        this.recruitment_people = recruitment_people;
        this.experience = experience;
        this.diploma = diploma;
        this.address = address;
        this.job_tags = job_tags;
        this.intro = intro;
    }
}
