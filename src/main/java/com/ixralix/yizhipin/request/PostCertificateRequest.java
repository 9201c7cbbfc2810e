/*
 * Holds an ID number, a status code and a real name. All three are set by the one constructor
 * after it calls the BaseRequest constructor.
 */
package com.ixralix.yizhipin.request;

public class PostCertificateRequest extends BaseRequest {
    public String id_number;
    public int status;
    public String realname;

    public PostCertificateRequest(String id_number,int status,String realname) {
        super();
        this.id_number = id_number;
        this.status = status;
        this.realname = realname;
    }
}
