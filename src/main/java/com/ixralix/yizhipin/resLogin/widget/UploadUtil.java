/*
 * Uploads picked images and videos to Qiniu storage behind a progress dialog and reports the
 * stored key to a listener. init must run first: it builds the UploadManager, creates the dialog
 * and starts an asynchronous upload-token request through HttpManager. upload then sends one file
 * with that token and drives the dialog from the SDK's progress callback. On completion it records
 * the result in uploadImgSuccess, dismisses the dialog and calls the listener unless isCancelled
 * was set. The public isCancelled flag is shared by the progress, cancellation and completion
 * callbacks.
 */
package com.ixralix.yizhipin.resLogin.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.Utils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class UploadUtil {
    private UploadManager mUploadManager;
    private UploadProgressDialog mUploadProgressDialog;
    /**
     * Set asynchronously by getQniuToken; upload refuses to start while it is empty.
     */
    public String mQniutoken;
    /**
     * Counts finished uploads, successful or not.
     */
    private int mCount = 0;
    private UploadSuccessListener mUploadSuccessListener;
    /**
     * The SDK polls this through the cancellation signal to abort a running upload. It also
     * suppresses dialog progress updates and the listener call.
     */
    public boolean isCancelled = false;
    /**
     * Holds the result of the latest completed upload. The listener is called on failure as well,
     * so callers check this value.
     */
    public boolean uploadImgSuccess = true;
    /**
     * These type codes are not interpreted here; upload hands the caller's value back unchanged to
     * the listener.
     */
    public static final int IMAGE_TYPE = 0;
    public static final int VIDEO_TYPE = 1;
    public static final int VIDEO_360_TYPE = 2;
    public static final int IMAGE_BG_TYPE = 3;
    public static final int VIDEO_THUMB_TYPE = 4;

    /**
     * Storage key for a picked file: a random prefix, "_" and the file name after the last "/", so
     * two users' files of the same name get different keys.
     */
    public static String newKey(String path) {
        // For "/sdcard/DCIM/a.jpg" the key is a random UUID followed by "_a.jpg". A path without
        // "/" keeps the whole string, because lastIndexOf gives -1 and +1 makes it 0.
        return UUID.randomUUID().toString() + "_" + path.substring(path.lastIndexOf("/") + 1);
    }

    /**
     * Must run before either upload, since both use the manager and the dialog directly. The token
     * fetch started here may still be pending when upload is first called.
     */
    public void init(Context context, UploadSuccessListener uploadSuccessListener) {
        Configuration config = new Configuration.Builder()
                .build();
        mUploadManager = new UploadManager(config);
        mUploadSuccessListener = uploadSuccessListener;
        initImageUploadDialog(context);
        getQniuToken();
    }

    public void getQniuToken() {
        HttpManager.getQiniuToken(new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // optInt yields 0 when error_code is absent, so a reply without it counts as
                    // success. On any other code, mQniutoken keeps its previous value.
                    if (jsonObject.optInt("error_code") == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        mQniutoken = data.optString("token");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // A failure goes only to the base callback; the token stays empty, and the next
                // upload starts the fetch again.
                super.onError(call, response, e);
            }
        });
    }

    public void initImageUploadDialog(Context context) {
        mUploadProgressDialog = new UploadProgressDialog(context);
        // Neither the back key nor outside taps close the dialog, so it stays up until the
        // completion handler dismisses it.
        mUploadProgressDialog.setCancelable(false);
        mUploadProgressDialog.setCanceledOnTouchOutside(false);
    }

    public void upload(final Context context, final int type, String filePath, String name) {
        isCancelled = false;
        // Without a token nothing is uploaded: the user is told, a new fetch starts, and the
        // caller has to call upload again later.
        if(TextUtils.isEmpty(mQniutoken)) {
            Utils.showToastTips(context, "没有获取到token");
            getQniuToken();
            return;
        };
        mUploadProgressDialog.show();
        // name becomes the stored key, for example a value from newKey; the completion handler
        // receives it back as key.
        mUploadManager.put(filePath, name, mQniutoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                // Success and failure both dismiss the dialog and notify the listener below with
                // the same key.
                if (responseInfo.isOK()) {
                    Log.e("qiniu", "Upload Success");
                    uploadImgSuccess = true;
                } else {
                    Log.e("qiniu", "Upload Fail");
                    uploadImgSuccess = false;
                }
                mCount++;
                if (mUploadProgressDialog != null) {
                    mUploadProgressDialog.dismiss();
                }

                if (mUploadSuccessListener != null && !isCancelled) {
                    mUploadSuccessListener.success(type, key);
                }
                Log.e("qiniu", key + ",\r\n " + responseInfo + ",\r\n " + response);
            }
        }, new UploadOptions(null, null, false
                , new UpProgressHandler() {
            public void progress(String key, double percent) {
                if (!isCancelled) {
                    if (mUploadProgressDialog != null) {
                        // percent runs from 0 to 1, so 0.42 shows as 42.
                        mUploadProgressDialog.setProgress((int) (100 * percent));
                    }
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isCancelled;
            }
        }));
    }

    /**
     * Works like the other upload but reports to the listener passed here instead of the one from
     * init, so one instance can route different uploads to different handlers.
     */
    public void upload(final Context context, final int type, String filePath, String name, final UploadSuccessListener listener) {
        isCancelled = false;
        if(TextUtils.isEmpty(mQniutoken)) {
            Utils.showToastTips(context, "没有获取到token");
            getQniuToken();
            return;
        };
        mUploadProgressDialog.show();
        mUploadManager.put(filePath, name, mQniutoken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
                if (responseInfo.isOK()) {
                    Log.e("qiniu", "Upload Success");
                    uploadImgSuccess = true;
                } else {
                    Log.e("qiniu", "Upload Fail");
                    uploadImgSuccess = false;
                }
                mCount++;
                if (mUploadProgressDialog != null) {
                    mUploadProgressDialog.dismiss();
                }

                if (!isCancelled) {
                    listener.success(type, key);
                }
                Log.e("qiniu", key + ",\r\n " + responseInfo + ",\r\n " + response);
            }
        }, new UploadOptions(null, null, false
                , new UpProgressHandler() {
            public void progress(String key, double percent) {
                if (!isCancelled) {
                    if (mUploadProgressDialog != null) {
                        mUploadProgressDialog.setProgress((int) (100 * percent));
                    }
                }
            }
        }, new UpCancellationSignal() {
            @Override
            public boolean isCancelled() {
                return isCancelled;
            }
        }));
    }

    private void cancell() {
        isCancelled = true;
    }


    /**
     * type is the value given to upload; the second argument is the stored key.
     */
    public interface UploadSuccessListener {
        void success(int type, String soucrs);
    }
}
