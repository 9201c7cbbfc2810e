/*
 * Lets the user change the account's phone number. onCreate shows the stored current number and
 * wires two buttons. The send-code button checks the new number, starts a 60-second countdown that
 * locks the button, and requests an SMS code. The confirm button submits the number and code; on
 * success it saves the new token, user id and mobile to preferences and closes the screen. The
 * countdown held in mTimeCount is shared by onMessageClick, TimeCount and onDestroy.
 */
package com.ixralix.yizhipin.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.ModifyPhoneData;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;

import okhttp3.Call;
import okhttp3.Response;

/**
 * @description: 修改手机号界面
 */

public class UpdatePhoneActivity extends BaseActivity {

    /**
     * Read once in onCreate from the stored "mobile" value, falling back to an empty string, and
     * used only to build the subtitle.
     */
    private String mobile;
    private EditTextWithDel mEt_login_mobile;
    private EditTextWithDel mEt_message_pwd;
    private TextView mLogin_message_btn;
    private TextView mBtnLogin;

    /**
     * Both click handlers overwrite this, so confirming submits whatever is in the field then,
     * which may differ from the number the code was sent to.
     */
    private String newPhone;
    private String messageCode;
    /**
     * Stays null until the first valid send-code click, which is why onDestroy checks it before
     * cancelling.
     */
    private TimeCount mTimeCount;

    public static void luanch(Context context) {
        Intent intent = new Intent(context, UpdatePhoneActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place while the base class's
        // onCreate runs.
        isShowHeader = true;
        super.onCreate(savedInstanceState);

        mobile = SPUtils.getStringData(this, "mobile", "");

        isShowBackLayout(true);
        setMaxTitle("修改手机号");
        setMinTitle("当前手机号" + mobile);
        mEt_login_mobile = (EditTextWithDel) findViewById(R.id.et_login_mobile);
        mEt_login_mobile.setTextColor(Color.parseColor("#101010"));
        mEt_message_pwd = (EditTextWithDel) findViewById(R.id.et_message_pwd);
        mEt_message_pwd.setTextColor(Color.parseColor("#101010"));
        mLogin_message_btn = (TextView) findViewById(R.id.login_message_btn);
        mBtnLogin = (TextView) findViewById(R.id.btn_login);

        //确认修改按钮
        mBtnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onConfirmClick();
            }
        });

        //获取信息验证码
        mLogin_message_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMessageClick();
            }
        });
    }

    public void onMessageClick() {
        newPhone = mEt_login_mobile.getText().toString().trim();
        // An empty or badly formed number shows a toast and returns before any timer or request is
        // started.
        if (TextUtils.isEmpty(newPhone) || !Utils.isPhoneNumberValid(newPhone)) {
            T.showShort(this, "您输入的手机号码无效，请重新输入！");
            return;
        }
        // Runs for 60000 ms with a tick every 1000 ms, and starts before the request whatever its
        // outcome. A new timer is made on each valid click.
        mTimeCount = new TimeCount(60000, 1000);//构造CountDownTimer对象
        mTimeCount.start();
        // The callback only calls through to BaseCallback, so this screen shows nothing for either
        // a sent code or a failure.
        HttpManager.sendSmsCode(newPhone, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    /**
     * An inner class because it updates the activity's send-code button on each tick and when it
     * finishes.
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            mLogin_message_btn.setText("重新发送");
            // Making the button clickable again lets the user ask for another code once the minute
            // has passed.
            mLogin_message_btn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            mLogin_message_btn.setClickable(false);
            // Integer division drops the remainder: 59400 ms left shows "59s".
            mLogin_message_btn.setText(millisUntilFinished / 1000 + "s");
        }
    }


    public void onConfirmClick() {

        // Only emptiness is checked here. The phone-format check from onMessageClick is not
        // repeated.
        newPhone = mEt_login_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            T.showShort(this, "您输入的手机号码无效，请重新输入！");
            return;
        }
        messageCode = mEt_message_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(messageCode)) {
            T.showShort(this, "您输入的短信验证码无效，请重新输入！");
            return;
        }

        HttpManager.modifyPhoneNum(newPhone, messageCode, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                // The response body is parsed as JSON; a null result ends the callback
                // without any message.
                ModifyPhoneData modifyPhoneData = JsonUtil.parseJsonToBean(s, ModifyPhoneData.class);
                if (null != modifyPhoneData) {
                    // An error_code of 0 is taken as success. Any other code shows the server's
                    // error_msg as a toast.
                    if (modifyPhoneData.getError_code() == 0) {
                        ModifyPhoneData.DataBean dataBean = modifyPhoneData.getData();
                        if (null != dataBean) {
                            //更新token 和 user_id mobile
                            SPUtils.saveStringData(UpdatePhoneActivity.this, "token", dataBean.getToken());
                            SPUtils.saveIntData(UpdatePhoneActivity.this, "user_id", dataBean.getUser().getUser_id());
                            SPUtils.saveStringData(UpdatePhoneActivity.this, "mobile", dataBean.getUser().getMobile());
                            T.showShort(UpdatePhoneActivity.this, "修改成功");
                            // The screen closes only when data is present. With error_code 0 and
                            // no data, it stays open with no message.
                            UpdatePhoneActivity.this.finish();
                        }
                    } else {
                        T.showShort(UpdatePhoneActivity.this, modifyPhoneData.getError_msg());
                    }
                }

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Every request failure gets the same network hint, whatever the exception.
                T.showShort(UpdatePhoneActivity.this, "请检查网络");
            }

            @Override
            public void onAfter(String string, Exception e) {
                super.onAfter(string, e);
            }
        });
    }


    @Override
    protected void onDestroy() {
        if (mTimeCount != null) {
            // Cancelling stops later ticks or finish calls from updating the button of a destroyed
            // screen.
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_update_phone;
    }

    /**
     * Views are set up in onCreate, so this hook and the two below are left empty.
     */
    @Override
    public void initView(View view) {

    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    public void initParams(Bundle bundle) {

    }


}
