/*
 * Base for every request body. toJson turns the object into JSON with Gson and skips any field
 * whose name appears in list. Subclasses add only fields and constructors, so their field names
 * become the JSON keys, private fields included, and fields still null are left out.
 */
package com.ixralix.yizhipin.request;

import com.ixralix.yizhipin.utils.Utils;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

public class BaseRequest {

    // names of fields that are left out of the JSON
    public List<String> list = new ArrayList<>();

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    public String toJson() {
        // Adds list itself so this bookkeeping field, inherited by every subclass, never reaches
        // the output. Each call appends another copy, which only repeats a name already skipped.
        list.add("list");
        Gson gson = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                //根据属性的名称选择不需要序列化的属性
                if (list != null && Utils.getCount(list) > 0) {
                    // Matching is by bare field name on every class Gson visits, so a field with a
                    // listed name inside a nested object is skipped too.
                    for (String name : list) {
                        if (fieldAttributes.getName().equals(name)) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean shouldSkipClass(Class<?> aClass) {
                //根据类来选择不需要序列化的属性
                return false;
            }
        }).create();
        return gson.toJson(this);
    }
}
