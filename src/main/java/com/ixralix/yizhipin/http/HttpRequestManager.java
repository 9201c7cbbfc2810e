package com.ixralix.yizhipin.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ixralix.yizhipin.utils.SPUtils;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the result of a Megvii face liveness check to the backend (ContantsYZP.FACE_STATUS),
 * which verifies it and answers with the certification status. The callback runs on the main
 * thread.
 */
public class HttpRequestManager {

    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private static HttpRequestManager instance;
    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private HttpRequestManager() {
        client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized HttpRequestManager getInstance() {
        if (instance == null) {
            instance = new HttpRequestManager();
        }
        return instance;
    }

    /**
     * Multipart POST of biz_token (from FACE_BIZTOKEN) and meglive_data (the data the liveness SDK
     * returned), with the user's token as Authorization like every other API call. A 2xx answer
     * goes to onSuccess with its body, anything else to onFailure with the status (-1 when the
     * server was not reached or its answer could not be read) and the body bytes.
     */
    public void verify(Context context, String url, String bizToken, byte[] megliveData,
                       final HttpRequestCallBack callBack) {
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("biz_token", bizToken == null ? "" : bizToken)
                .addFormDataPart("meglive_data", "meglive_data",
                        RequestBody.create(OCTET_STREAM, megliveData == null ? new byte[0] : megliveData))
                .build();
        String token = context == null ? "" : SPUtils.getStringData(context, "token", "");
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", token)
                .post(body)
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                final byte[] message = String.valueOf(e.getMessage()).getBytes();
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack != null) {
                            callBack.onFailure(-1, message);
                        }
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final byte[] bytes;
                try {
                    bytes = response.body() == null ? new byte[0] : response.body().bytes();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    response.close();
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callBack == null) {
                            return;
                        }
                        if (code >= 200 && code < 300) {
                            callBack.onSuccess(new String(bytes, StandardCharsets.UTF_8));
                        } else {
                            callBack.onFailure(code, bytes);
                        }
                    }
                });
            }
        });
    }
}
