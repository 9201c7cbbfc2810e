// Stand-in for OkGo 2.x (com.lzy.okgo.request.BaseBodyRequest): requests with a body. upJson sends the
// JSON text (params then go into the query string); otherwise params are sent form-encoded.
package com.lzy.okgo.request;

import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

public abstract class BaseBodyRequest<R extends BaseBodyRequest> extends BaseRequest<R> {

    private static final MediaType JSON = MediaType.parse("application/json;charset=utf-8");

    protected String json;

    protected BaseBodyRequest(String url, String method) {
        super(url, method);
    }

    public R upJson(String json) {
        this.json = json;
        return self();
    }

    @Override
    protected boolean paramsInUrl() {
        return json != null;
    }

    /** Whether a request of this method may go out with no body at all. */
    protected boolean bodyOptional() {
        return false;
    }

    @Override
    protected RequestBody generateRequestBody() {
        if (json != null) {
            return RequestBody.create(JSON, json);
        }
        if (params.isEmpty() && bodyOptional()) {
            return null;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, List<String>> e : params.entrySet()) {
            for (String v : e.getValue()) {
                form.add(e.getKey(), v);
            }
        }
        return form.build();
    }
}
