/*
 * Lets the user replace the stored mobile number. The screen shows the current number from SPUtils
 * and can request an SMS or a voice code for a newly entered number. It then submits the new
 * number and the code to the server. Sending an SMS code starts a 60-second TimeCount that locks
 * the code button and shows the seconds left; onDestroy cancels it. On a successful change, the
 * token, user id and mobile from the response overwrite the stored values and the screen closes.
 * The bound fields that every handler uses are filled by ButterKnife.bind in initView.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.ModifyPhoneData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

import okhttp3.Call;
import okhttp3.Response;

public class ModifyPhoneActivity extends BaseActivity {
    private static final String TAG = ModifyPhoneActivity.class.getSimpleName();
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_modify_phone_current_phone_tv)
    TextView currentPhoneTv; // 当前手机号码
    @BindView(R.id.activity_modify_phone_message_code_btn)
    TextView msgCodeBtn;  // 发送短信验证码
    @BindView(R.id.activity_modify_phone_new_phone_et)
    EditTextWithDel newPhoneEt;
    @BindView(R.id.activity_modify_phone_message_code_et)
    EditTextWithDel messageCodeEt;


    /**
     * phone is the number loaded at start, and mobile is the number last used for a code request.
     * newPhone and messageCode are the values read on confirm.
     */
    private String phone, messageCode, newPhone, mobile;
    /**
     * The running countdown; each SMS request replaces it, and onDestroy cancels it.
     */
    private ModifyPhoneActivity.TimeCount timer;

    @Override
    public int bindLayout() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);

        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("修改手机号");

        // Shows the number saved under the "mobile" key, or empty text when none is saved;
        // onConfirmClick rewrites that key on success.
        phone = SPUtils.getStringData(this, "mobile", "");
        currentPhoneTv.setText(phone);
    }

    @Override
    public void initParams(Bundle bundle) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from updating msgCodeBtn after the activity is
        // gone. The null check covers a visit where no SMS code was ever requested.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.title_back_black})
    public void onClick(View view) {
        if (view.getId() == R.id.title_back_black) {
            finish();
        }
    }

    @OnClick(R.id.activity_modify_phone_voice_code_btn)
    public void onVoiceCodeClick() {
        mobile = newPhoneEt.getText().toString().trim();
        HttpManager.soundCode(mobile, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                BaseData data = JsonUtil.parseJsonToBean(result, BaseData.class);
                // Only error_code 0 counts as success. An unparseable reply (data null) or any
                // nonzero code shows the failure message.
                if (data != null && data.getError_code() == 0) {
                    T.showShort(ModifyPhoneActivity.this, "获取语音验证码成功，请注意接听来电");
                } else {
                    T.showShort(ModifyPhoneActivity.this, "获取语音验证码失败，请点击重试");
                }
            }
        });
    }

    @OnClick(R.id.activity_modify_phone_message_code_btn)
    public void onMessageClick() {
        mobile = newPhoneEt.getText().toString().trim();
        // Empty input, or input rejected by Utils.isPhoneNumberValid, stops here, before any timer
        // starts or request is sent.
        if (TextUtils.isEmpty(mobile) || !Utils.isPhoneNumberValid(mobile)) {
            T.showShort(ModifyPhoneActivity.this, "您输入的手机号码无效，请重新输入！");
            return;
        }
        // 每秒执行一次
        timer = new ModifyPhoneActivity.TimeCount(60000, 1000);
        // Neither request callback below touches the timer, so the button stays locked for the
        // full minute whether or not sending succeeds.
        timer.start();

        HttpManager.sendSmsCode(mobile, new BaseCallback() {
            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @OnClick(R.id.btn_confirm)
    public void onConfirmClick() {
        newPhone = newPhoneEt.getText().toString().trim();
        // Only emptiness is checked on this path; the server's reply decides the outcome.
        if (TextUtils.isEmpty(newPhone)) {
            T.showShort(this, "您输入的手机号码无效，请重新输入！");
            return;
        }
        messageCode = messageCodeEt.getText().toString().trim();
        if (TextUtils.isEmpty(messageCode)) {
            T.showShort(this, "您输入的短信验证码无效，请重新输入！");
            return;
        }

        // A network failure triggers onError, which shows a connectivity message. A reply with
        // error_code 0 and data saves the new credentials and closes the screen, and a nonzero
        // code shows the server's error_msg.
        HttpManager.modifyPhoneNum(newPhone, messageCode, new BaseCallback() {
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                T.showShort(ModifyPhoneActivity.this, "请检查网络");
            }

            @Override
            public void onSuccess(String result, Call call, Response response) {
                super.onSuccess(result, call, response);
                ModifyPhoneData data = JsonUtil.parseJsonToBean(result, ModifyPhoneData.class);
                // When data or its DataBean is null, nothing is shown and the screen stays open.
                if (data != null) {
                    if (data.getError_code() == 0) {
                        ModifyPhoneData.DataBean bean = data.getData();
                        if (bean != null) {
                            // Overwrites the stored token, user_id and mobile with the response's
                            // values. bean.getUser() is read twice, once for the id and once for
                            // the mobile.
                            SPUtils.saveStringData(ModifyPhoneActivity.this, "token", bean.getToken());
                            SPUtils.saveIntData(ModifyPhoneActivity.this, "user_id", bean.getUser().getUser_id());
                            SPUtils.saveStringData(ModifyPhoneActivity.this, "mobile", bean.getUser().getMobile());
                            currentPhoneTv.setText(newPhone);
                            T.showShort(ModifyPhoneActivity.this, "修改成功");
                            finish();
                        }
                    } else {
                        T.showShort(ModifyPhoneActivity.this, data.getError_msg());
                    }
                }
            }

            @Override
            public void onAfter(String result, Exception e) {
                super.onAfter(result, e);
            }
        });
    }

    /**
     * Countdown that drives msgCodeBtn; as an inner class it reaches the activity's bound button
     * directly.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // After the countdown ends, the button becomes clickable again and offers a resend.
            msgCodeBtn.setText("重新发送");
            msgCodeBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            msgCodeBtn.setClickable(false);
            // Seconds come from integer division of the remaining milliseconds, so 45800 ms left
            // displays "45s".
            msgCodeBtn.setText(millisUntilFinished / 1000 + "s");

        }
    }
}
