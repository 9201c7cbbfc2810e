package com.ixralix.yizhipin.model;

import com.ixralix.yizhipin.model.reslogin.ResLoginData;

/**
 * Answer of binding / changing the mobile number: a new token and the user, as in the login
 * answer (ResLoginData.LoginData).
 */
public class ModifyPhoneData extends BaseData {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean extends ResLoginData.LoginData {
    }
}
