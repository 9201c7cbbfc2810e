/*
 * An OkGo string callback that always sends the stored token as the Authorization header, even
 * when the token is empty, and never redirects to login. Errors are written to the log with their
 * stack trace and shown as a network toast. onSuccess is empty, so callers override it.
 */
package com.ixralix.yizhipin.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.utils.L;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class LoginCallback extends StringCallback {

    private Context context;

    public LoginCallback() {
        context = MyApplication.getContext();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // 加入token
        String token = SPUtils.getStringData(context, "token", "");
        // With no stored token the header is still sent, with an empty value.
        request.headers("Authorization", token);
        L.i("BaseCallback", "Authorization" + (TextUtils.isEmpty(token) ? "" : "***"));
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // The tag is this callback's toString text. The exception's message and stack trace go to
        // the error log.
        Log.e(String.valueOf(this), e.getMessage(), e);
        T.showShort(context, "网络错误,请稍后重试");
    }
}
