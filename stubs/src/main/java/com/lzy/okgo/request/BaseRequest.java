// Stand-in for OkGo 2.x (com.lzy.okgo.request.BaseRequest): builds the OkHttp request from url, params and
// headers, sends it on OkHttp's own threads and hands the outcome to the callback on the main looper.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpHeaders;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class BaseRequest<R extends BaseRequest> {

    protected final String url;
    protected final String method;
    protected final LinkedHashMap<String, List<String>> params = new LinkedHashMap<>();
    protected final HttpHeaders headers = new HttpHeaders();
    protected Object tag;
    protected int retryCount;

    protected BaseRequest(String url, String method) {
        this.url = url;
        this.method = method;
        this.retryCount = OkGo.getInstance().getRetryCount();
    }

    @SuppressWarnings("unchecked")
    protected R self() {
        return (R) this;
    }

    public R params(String key, String value) {
        if (key != null && value != null) {
            List<String> values = params.get(key);
            if (values == null) {
                values = new ArrayList<>();
                params.put(key, values);
            }
            values.add(value);
        }
        return self();
    }

    public R params(String key, int value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, long value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, float value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, double value) {
        return params(key, String.valueOf(value));
    }

    public R params(String key, boolean value) {
        return params(key, String.valueOf(value));
    }

    public R headers(String key, String value) {
        headers.put(key, value);
        return self();
    }

    public R tag(Object tag) {
        this.tag = tag;
        return self();
    }

    /** The body to send, or null for none; body requests override this. */
    protected RequestBody generateRequestBody() {
        return null;
    }

    /** True when params go into the query string rather than the body. */
    protected boolean paramsInUrl() {
        return true;
    }

    protected Request generateRequest() {
        HttpUrl parsed = HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("bad url: " + url);
        }
        HttpUrl.Builder urlBuilder = parsed.newBuilder();
        if (paramsInUrl()) {
            for (Map.Entry<String, List<String>> e : params.entrySet()) {
                for (String v : e.getValue()) {
                    urlBuilder.addQueryParameter(e.getKey(), v);
                }
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build());
        HttpHeaders all = new HttpHeaders();
        all.put(OkGo.getInstance().getCommonHeaders());
        all.put(headers);
        for (Map.Entry<String, String> e : all.entrySet()) {
            builder.header(e.getKey(), e.getValue());
        }
        if (tag != null) {
            builder.tag(tag);
        }
        builder.method(method, generateRequestBody());
        return builder.build();
    }

    /**
     * onBefore runs first (on the main thread), so the headers it adds are sent. Then the call goes
     * out on OkHttp's threads; the result is converted there and delivered on the main looper.
     */
    public <T> void execute(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        Runnable begin = new Runnable() {
            @Override
            public void run() {
                callback.onBefore(BaseRequest.this);
                Request request;
                try {
                    request = generateRequest();
                } catch (RuntimeException e) {
                    deliverError(callback, null, null, e);
                    return;
                }
                enqueue(okGo.getOkHttpClient().newCall(request), callback, 0);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            begin.run();
        } else {
            okGo.getDelivery().post(begin);
        }
    }

    private <T> void enqueue(Call call, final AbsCallback<T> callback, final int attempt) {
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled() && attempt < retryCount) {
                    enqueue(call.clone(), callback, attempt + 1);
                } else {
                    deliverError(callback, call, null, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    deliverError(callback, call, response,
                            new IllegalStateException("server error: HTTP " + code));
                    return;
                }
                try {
                    T data = callback.convertSuccess(response);
                    deliverSuccess(callback, data, call, response);
                } catch (Exception e) {
                    response.close();
                    deliverError(callback, call, response, e);
                }
            }
        });
    }

    private <T> void deliverSuccess(final AbsCallback<T> callback, final T data, final Call call,
                                    final Response response) {
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(data, call, response);
                callback.onAfter(data, null);
            }
        });
    }

    private <T> void deliverError(final AbsCallback<T> callback, final Call call, final Response response,
                                  final Exception e) {
        OkGo.getInstance().logException(e);
        mainHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, e);
                callback.onAfter(null, e);
            }
        });
    }

    private static Handler mainHandler() {
        return OkGo.getInstance().getDelivery();
    }
}
