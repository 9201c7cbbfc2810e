/*
 * Request body with one certification string, omitted from the JSON when null.
 */
package com.ixralix.yizhipin.request;

public class EditIncumbencyCertificationRequest extends BaseRequest {

    public String certification;

    public EditIncumbencyCertificationRequest(String certification) {
        this.certification = certification;
    }
}
