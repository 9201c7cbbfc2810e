/*
 * Pairs a count with a list of production entries; the constructor stores the caller's list
 * itself, not a copy.
 */
package com.ixralix.yizhipin.bean;

import com.ixralix.yizhipin.model.home.UserHomeData;

import java.util.List;

/**
 * 用户资料 的作品的bean
 */

public class ProductionItem {
    public int count;
    public List<UserHomeData.Productions> productions;

    public ProductionItem(int count, List<UserHomeData.Productions> productions) {
        this.count = count;
        this.productions = productions;
    }
}
