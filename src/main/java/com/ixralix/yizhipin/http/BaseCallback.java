/*
 * An OkGo string callback that, before each request, attaches the stored token as the
 * Authorization header. When no token is stored, it shows a toast and opens the login screen
 * instead. A request error is reported with a generic network toast. onSuccess is empty here, so
 * callers override it to handle the response body.
 */
package com.ixralix.yizhipin.http;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.activity.LoginActivityV2;
import com.ixralix.yizhipin.utils.L;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

public class BaseCallback extends StringCallback {

    private Context context;

    public BaseCallback() {
        context = MyApplication.getContext();
    }

    @Override
    public void onBefore(BaseRequest request) {
        super.onBefore(request);
        // 加入token
        String token = SPUtils.getStringData(context, "token", "");
        // An empty or missing token leads to the login redirect, and no header is added.
        if (TextUtils.isEmpty(token)) {
            T.showShort(context, "登录信息已失效,请重新登录！");
            Intent intent = new Intent();
            intent.setClass(context, LoginActivityV2.class);
            // The new-task flag lets startActivity run from a context that is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } else {
            request.headers("Authorization", token);
        }
        // The token value itself is not logged. The marker "***" only shows whether one was
        // present.
        L.i("BaseCallback", "Authorization" + (TextUtils.isEmpty(token) ? "" : "***"));
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        T.showShort(context, "网络错误,请稍后重试");
    }
}
