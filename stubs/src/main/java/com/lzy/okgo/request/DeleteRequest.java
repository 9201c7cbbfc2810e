// Stand-in for OkGo 2.x (com.lzy.okgo.request.DeleteRequest): a DELETE request with a form or JSON body.
package com.lzy.okgo.request;

public class DeleteRequest extends BaseBodyRequest<DeleteRequest> {

    public DeleteRequest(String url) {
        super(url, "DELETE");
    }

    @Override
    protected boolean bodyOptional() {
        return true;
    }
}
