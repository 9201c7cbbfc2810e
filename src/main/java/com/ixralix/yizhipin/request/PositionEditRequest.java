/*
 * Holds the fields for editing a position as public fields that callers set directly. Unset
 * pay_min and pay_max default to 0, and job_tags defaults to null.
 */
package com.ixralix.yizhipin.request;

import java.util.List;

public class PositionEditRequest extends BaseRequest {
   public String post_id;
   public String job_hunting_release_id; //投递ID
   public String work; //工作类型 0兼职 1全职
   public String city_id;
   public String address;
   public String intro;
   public List<Integer> job_tags;
   public String experience;
   public String diploma;
   public int pay_min;
   public int pay_max;
}
