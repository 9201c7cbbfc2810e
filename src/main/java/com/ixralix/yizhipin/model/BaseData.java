package com.ixralix.yizhipin.model;

import java.io.Serializable;

/**
 * Envelope every answer of the backend has: error_code (0 = ok) and error_msg.
 */
public class BaseData implements Serializable {

    private int error_code;
    private String error_msg;

    public int getError_code() {
        return error_code;
    }

    public void setError_code(int error_code) {
        this.error_code = error_code;
    }

    public String getError_msg() {
        return error_msg;
    }

    public void setError_msg(String error_msg) {
        this.error_msg = error_msg;
    }
}
