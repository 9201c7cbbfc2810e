package com.ixralix.yizhipin.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史实体类
 * 每条记录保存一个搜索关键词
 */
@Entity
public class SearchHistory {

    @Id
    private Long id;
    private String searchStr; //搜索的关键词

    @Generated
    public SearchHistory(Long id, String searchStr) {
        this.id = id;
        this.searchStr = searchStr;
    }

    @Generated
    public SearchHistory() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchStr() {
        return this.searchStr;
    }

    public void setSearchStr(String searchStr) {
        this.searchStr = searchStr;
    }

}
