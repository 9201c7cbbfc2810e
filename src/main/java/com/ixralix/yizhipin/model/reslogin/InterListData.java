/*
 * Holds a response whose data carries a list of intro strings.
 */
package com.ixralix.yizhipin.model.reslogin;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

public class InterListData extends BaseData {
    /**
     * Public and also readable through getData(), and either way it may be null.
     */
    public ListData data;


    public static class ListData {
        /**
         * Package-private with no setter, so it is filled from outside this class or stays null.
         */
        List<String> intro_list;

        public List<String> getIntro_list() {
            return intro_list;
        }
    }

    public ListData getData() {
        return data;
    }
}
