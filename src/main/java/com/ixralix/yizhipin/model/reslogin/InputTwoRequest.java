/*
 * Carries avatar, post, city, skill list and advantage text as a request body, all set once by the
 * constructor.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.request.BaseRequest;

import java.util.List;

/**
 * 简历录入 数据
 */
public class InputTwoRequest extends BaseRequest {
    private String avatar;
    private int post_id;
    private int live_city_id;
    /**
     * Stored as given, so later changes to the caller's list are seen here, and it may be null or
     * empty.
     */
    private List<Integer> skill_ids;
    private String advantage;

    public InputTwoRequest(String avatar, int post_id, int live_city_id, List<Integer> skill_ids, String advantage) {
        this.avatar = avatar;
        this.post_id = post_id;
        this.live_city_id = live_city_id;
        this.skill_ids = skill_ids;
        this.advantage = advantage;
    }
}
