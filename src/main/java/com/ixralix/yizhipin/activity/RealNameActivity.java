/*
 * Collects a name and ID card number, runs a MegLive face check, and returns RESULT_OK only after
 * the server confirms it. A tap on the face ID row checks camera and then storage permission,
 * fetches a biz token for the name and number, and passes it to preDetect. onPreFinish starts
 * detection, and onDetectFinish sends the result for verification. The outcome is stored in
 * isSuccess, which checkNextEnable combines with the two fields to enable the next button.
 */
package com.ixralix.yizhipin.activity;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.Common.ContantsYZP;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.dialog.UploadProgressDialog;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.http.HttpRequestCallBack;
import com.ixralix.yizhipin.http.HttpRequestManager;
import com.ixralix.yizhipin.model.reslogin.FaceDataToken;
import com.ixralix.yizhipin.model.reslogin.ResLoginData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;
import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;
import com.megvii.meglive_sdk.manager.MegLiveManager;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Serves as both the detection and the pre-detection callback, so the SDK reports each stage back
 * to this instance.
 */
public class RealNameActivity extends BaseNewActivity implements DetectCallback, PreCallback {
    private static final int CAMERA_PERMISSION_REQUEST_CODE = 100;
    private static final int EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE = 101;
    @BindView(R.id.btn_next) TextView btnNext;
    @BindView(R.id.card_num) EditText cardNum;
    @BindView(R.id.face_id_status) TextView faceIdStatus;
    /**
     * Set only by the detection and verification callbacks; it stays false until a verification
     * reports status 1, and it gates both the next button and the RESULT_OK path.
     */
    public boolean isSuccess;
    /**
     * Stays null if building the dialog throws in initViews, which is why every use checks for
     * null.
     */
    private UploadProgressDialog mLoadingDialog;
    @BindView(R.id.max_title) TextView maxTitle;
    private MegLiveManager megLiveManager;
    @BindView(R.id.min_title) TextView minTitle;
    @BindView(R.id.real_name) EditText realName;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name);
        ButterKnife.bind(this);
        this.megLiveManager = MegLiveManager.getInstance();
        initViews();
    }

    private void initViews() {
        this.maxTitle.setText("实名认证");
        this.minTitle.setText("请认证你的个人信息");
        // Both watchers recompute the next button after each edit, so clearing either field
        // disables it even after a successful verification.
        this.realName.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                RealNameActivity.this.checkNextEnable();
            }
        });
        this.cardNum.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                RealNameActivity.this.checkNextEnable();
            }
        });
        // A failure while building the dialog is only logged; the screen still works without a
        // loading indicator.
        try {
            this.mLoadingDialog = new UploadProgressDialog(this);
            this.mLoadingDialog.hideProgress();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void checkNextEnable() {
        String name = this.realName.getText().toString();
        String cardNum = this.cardNum.getText().toString();
        // Uses untrimmed text, so a name of only spaces counts as filled here, while the btn_next
        // branch trims it and shows the name prompt instead.
        boolean enabled = (TextUtils.isEmpty(name) || TextUtils.isEmpty(cardNum)) ? false : true;
        if (!this.isSuccess) {
            enabled = false;
        }
        this.btnNext.setEnabled(enabled);
    }

    @OnClick({R.id.base_back_layout, R.id.btn_next, R.id.face_id_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                return;
            case R.id.btn_next:
                // Fields are checked again after trimming, with a prompt for the first empty one;
                // when both are filled but isSuccess is false, the click does nothing.
                if (TextUtils.isEmpty(this.realName.getText().toString().trim())) {
                    T.showShort(this, "请输入您的姓名！");
                    return;
                } else if (TextUtils.isEmpty(this.cardNum.getText().toString().trim())) {
                    T.showShort(this, "请输入您的身份证号码！");
                    return;
                } else if (this.isSuccess) {
                    // RESULT_OK goes back to the caller only after a successful verification.
                    setResult(RESULT_OK);
                    finish();
                    return;
                } else {
                    return;
                }
            case R.id.face_id_layout:
                requestCameraPerm();
                return;
            default:
                return;
        }
    }

    private void startFaceId() {
        String realName = this.realName.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            T.showShort(this, "请输入您的姓名！");
            return;
        }
        String cardNum = this.cardNum.getText().toString().trim();
        if (TextUtils.isEmpty(cardNum)) {
            T.showShort(this, "请输入您的身份证号码！");
        } else {
            if (this.mLoadingDialog != null) {
                this.mLoadingDialog.show();
            }
            // Asks the server for a biz token tied to this name and number; on a usable token the
            // dialog stays up, because preDetect carries on the flow.
            HttpManager.getFaceData(cardNum, realName, new StringCallback() {
                public void onSuccess(String s, Call call, Response response) {
                    if (!TextUtils.isEmpty(s)) {
                        FaceDataToken faceDataToken = JsonUtil.parseJsonToBean(s, FaceDataToken.class);
                        // A response that doesn't parse, or has no data or an empty biz token, is
                        // reported to the user as a name and number mismatch.
                        if (faceDataToken == null || faceDataToken.getData() == null || TextUtils.isEmpty(faceDataToken.getData().getBiz_token())) {
                            if (RealNameActivity.this.mLoadingDialog != null) {
                                RealNameActivity.this.mLoadingDialog.dismiss();
                                Utils.show(RealNameActivity.this, "请检查姓名和身份证号是否匹配");
                            }
                        } else {
                            // The last argument makes this activity the PreCallback, so onPreStart
                            // and then onPreFinish follow.
                            RealNameActivity.this.megLiveManager.preDetect(RealNameActivity.this, faceDataToken.getData().getBiz_token(), "zh", "https://api.megvii.com", RealNameActivity.this);
                        }
                    } else {
                        if (RealNameActivity.this.mLoadingDialog != null) {
                            RealNameActivity.this.mLoadingDialog.dismiss();
                        }
                        Utils.show(RealNameActivity.this, "请检查姓名和身份证号是否匹配");
                    }
                }

                public void onError(Call call, Response response, Exception e) {
                    super.onError(call, response, e);
                    if (RealNameActivity.this.mLoadingDialog != null) {
                        RealNameActivity.this.mLoadingDialog.dismiss();
                        Utils.show(RealNameActivity.this, "请检查姓名和身份证号是否匹配");
                    }
                }
            });
        }
    }

    /**
     * Posts to the UI thread, so this works whichever thread the caller is on.
     */
    private void showProgressDialog() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (RealNameActivity.this.mLoadingDialog != null) {
                    RealNameActivity.this.mLoadingDialog.show();
                }
            }
        });
    }

    private void progressDialogDismiss() {
        runOnUiThread(new Runnable() {
            public void run() {
                if (RealNameActivity.this.mLoadingDialog != null) {
                    RealNameActivity.this.mLoadingDialog.dismiss();
                }
            }
        });
    }

    /**
     * Only error code 1000 leads to server verification; any other code marks the attempt failed,
     * hides the dialog and re-evaluates the next button.
     */
    public void onDetectFinish(final String token, int errorCode, String errorMessage, String sign) {
        if (errorCode == 1000) {
            showProgressDialog();
            // Sends the detection token and the sign string, turned into bytes with the platform
            // default charset, to the FACE_STATUS endpoint.
            HttpRequestManager.getInstance().verify(this, ContantsYZP.FACE_STATUS, token, sign.getBytes(), new HttpRequestCallBack() {
                public void onSuccess(String result) {
                    Log.w("result", result);
                    if (TextUtils.isEmpty(result)) {
                        Utils.show(RealNameActivity.this, "身份认证失败");
                        RealNameActivity.this.isSuccess = false;
                    } else {
                        ResLoginData resLoginData = JsonUtil.parseJsonToBean(result, ResLoginData.class);
                        // Success needs a parsed response whose data status equals 1; an empty
                        // body, null data or any other status leaves isSuccess false.
                        if (resLoginData == null || resLoginData.getData() == null || resLoginData.getData().getStatus() != 1) {
                            Utils.show(RealNameActivity.this, "身份认证失败");
                            RealNameActivity.this.isSuccess = false;
                        } else {
                            RealNameActivity.this.faceIdStatus.setText("已认证");
                            Utils.show(RealNameActivity.this, "身份认证成功");
                            RealNameActivity.this.isSuccess = true;
                        }
                    }
                    // Both outcomes end by hiding the dialog and refreshing the button, so it
                    // reflects the new isSuccess.
                    RealNameActivity.this.progressDialogDismiss();
                    RealNameActivity.this.checkNextEnable();
                }

                public void onFailure(int errCode, byte[] responseBody) {
                    // A transport failure clears any earlier success, so a repeat attempt that
                    // fails disables the next button again.
                    RealNameActivity.this.isSuccess = false;
                    Utils.show(RealNameActivity.this, "身份认证失败");
                    RealNameActivity.this.progressDialogDismiss();
                    RealNameActivity.this.checkNextEnable();
                }
            });
            return;
        }
        Utils.show(this, "身份认证失败");
        this.isSuccess = false;
        progressDialogDismiss();
        checkNextEnable();
    }

    public void onPreStart() {
        try {
            showProgressDialog();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Always hides the dialog shown by onPreStart; detection starts only when preparation returns
     * 1000, otherwise nothing more happens and isSuccess stays as it was.
     */
    public void onPreFinish(String token, int errorCode, String errorMessage) {
        progressDialogDismiss();
        if (errorCode == 1000) {
            this.megLiveManager.setVerticalDetectionType(0);
            this.megLiveManager.startDetect(this);
        }
    }

    private void requestCameraPerm() {
        // From API 23 up, runtime permission is checked; below that the checks are skipped and
        // startFaceId runs directly.
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission("android.permission.CAMERA") != PackageManager.PERMISSION_GRANTED) {
                // When camera permission is not granted, this only raises the request with code
                // 100 and returns without starting face ID.
                requestPermissions(new String[]{"android.permission.CAMERA"}, CAMERA_PERMISSION_REQUEST_CODE);
            } else {
                requestWriteExternalPerm();
            }
        } else {
            startFaceId();
        }
    }

    private void requestWriteExternalPerm() {
        if (Build.VERSION.SDK_INT >= 23) {
            // Same pattern for storage: on API 23 and up, startFaceId runs here only when both
            // permissions are already granted.
            if (checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, EXTERNAL_STORAGE_REQ_WRITE_EXTERNAL_STORAGE_CODE);
            } else {
                startFaceId();
            }
        } else {
            startFaceId();
        }
    }
}
