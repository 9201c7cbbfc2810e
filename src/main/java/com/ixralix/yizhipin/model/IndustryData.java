/*
 * Holds an industry list response: data wraps industry, a list of id and name pairs; all types are
 * Serializable.
 */
package com.ixralix.yizhipin.model;

import java.io.Serializable;
import java.util.List;

public class IndustryData extends BaseData implements Serializable {

    public IndustryResp data;

    public static class IndustryResp implements Serializable {
        public List<IndustryItem> industry;
    }

    public static class IndustryItem implements Serializable {
        public int _id;
        public String name;
    }
}
