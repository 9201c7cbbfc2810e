// Stand-in for OkGo 2.x (com.lzy.okgo.request.GetRequest): a GET request; params go into the query string.
package com.lzy.okgo.request;

public class GetRequest extends BaseRequest<GetRequest> {

    public GetRequest(String url) {
        super(url, "GET");
    }
}
