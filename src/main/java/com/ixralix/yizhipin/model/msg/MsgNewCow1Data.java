package com.ixralix.yizhipin.model.msg;

import com.ixralix.yizhipin.model.BaseData;

import java.util.List;

/**
 * The company side of "new cows": talents (user_list) instead of jobs. A talent entry carries the
 * same fields as MsgNewCowData.JobData and reuses it.
 */
public class MsgNewCow1Data extends BaseData {

    private NewCowUserData data;

    public NewCowUserData getData() {
        return data;
    }

    public static class NewCowUserData {
        private List<User_list> user_list;

        public List<User_list> getUser_list() {
            return user_list;
        }
    }

    public static class User_list extends MsgNewCowData.JobData {
    }
}
