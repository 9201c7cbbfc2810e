/*
 * An eagerly created singleton that holds one shared list of home items. getList returns null
 * until setList is called, and after that it returns exactly the reference that was set.
 */
package com.ixralix.yizhipin.global;

import com.ixralix.yizhipin.model.home.HomeData;

import java.util.List;

public class GlobalDataSource {
    private List<HomeData.Items2> list;

    private static GlobalDataSource instance=new GlobalDataSource();

    private GlobalDataSource() {
    }

    public static GlobalDataSource getInstance(){
        return instance;
    }

    public List<HomeData.Items2> getList() {
        return list;


    }

    public void setList(List<HomeData.Items2> list) {
        this.list = list;
    }
}
