// Stand-in for OkGo 2.x (com.lzy.okgo.callback.AbsCallback): the request callback. convertSuccess runs on
// OkHttp's thread; onBefore, onSuccess, onError, onAfter and downloadProgress run on the main looper.
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public abstract class AbsCallback<T> {

    /** Before the request is built; headers and params added here are sent. */
    public void onBefore(BaseRequest request) {
    }

    /** Turns the response into the result (off the main thread). */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** Network failure, HTTP 404 / 5xx, or a failed conversion; call and response may be null. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** After onSuccess or onError; exactly one of t and e is set. */
    public void onAfter(T t, Exception e) {
    }

    /** Download progress: bytes so far, total (-1 if unknown), fraction 0..1, bytes per second. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
