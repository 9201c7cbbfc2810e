// Stand-in for OkGo 2.x (com.lzy.okgo.callback.StringCallback): delivers the response body as a string.
package com.lzy.okgo.callback;

import okhttp3.Response;
import okhttp3.ResponseBody;

public abstract class StringCallback extends AbsCallback<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        ResponseBody body = response.body();
        try {
            return body == null ? "" : body.string();
        } finally {
            response.close();
        }
    }
}
