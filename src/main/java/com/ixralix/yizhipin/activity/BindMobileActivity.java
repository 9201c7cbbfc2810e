/*
 * Runs a screen that links a phone number to an account by SMS code, and either changes the stored
 * phone number or completes a third-party login, depending on whether a union id was passed in.
 * Taps on the send and resend views request an SMS code, fade in the code input and start a
 * 60-second resend countdown. The login view stays disabled until a 4-digit code is typed and the
 * agreement box is ticked; these two flags are shared by two listeners. After a successful login,
 * goNext and onActivityResult chain the next screens by request code until the user reaches the
 * main screen.
 */
package com.ixralix.yizhipin.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.Common.ContantsYZP;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.http.LoginCallback;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.ModifyPhoneData;
import com.ixralix.yizhipin.model.reslogin.ResLoginData;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.PushUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.weiget_nko.WidgetKeepOutNoUtils;
import com.lzy.okgo.callback.StringCallback;
import com.umeng.socialize.UMShareAPI;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 绑定手机号
 */
public class BindMobileActivity extends BaseNewActivity {
    /**
     * Intent extra keys read in onCreate; an empty or missing union id selects the phone-change
     * request instead of the third-party login request.
     */
    public static final String UNION_ID = "union_id";
    public static final String LOGIN_TYPE = "login_type";
    /**
     * Fades the code input in from alpha 0 to 1 the first time a code is requested.
     */
    ValueAnimator animator;
    @BindView(R.id.activity_login_v2_phone_et)
    EditText etPhone;
    @BindView(R.id.activity_login_v2_code_et)
    EditText etCode;
    @BindView(R.id.activity_login_v2_login)
    View login;

    @BindView(R.id.activity_login_v2_code)
    View codeContainer;
    @BindView(R.id.activity_login_v2_phone)
    View phoneContainer;
    @BindView(R.id.activity_login_v2_get_code)
    View getCode;

    /**
     * Request codes for the recruiter setup screens; onActivityResult uses them to decide which
     * screen follows when one returns RESULT_OK.
     */
    private static final int GOTO_BASE_INFO = 0x01;
    private static final int GOTO_REAL_NAME = 0x02;
    /**
     * True while the fade animation runs, so a second tap does not restart it part way through.
     */
    private boolean isAniming;
    /**
     * Counts send requests that passed phone validation; from the second one on, the voice-code
     * option is shown.
     */
    private int clickCount;
    @BindView(R.id.activity_login_v2_resend)
    TextView tvResend;
    @BindView(R.id.activity_login_v2_divider)
    View soundDivider;
    @BindView(R.id.activity_login_v2_sound)
    TextView tvSound;
    @BindView(R.id.user_argument_checkbox)
    CheckBox userArgumentCheck;
    /**
     * Both flags must be true for the login view to be enabled; each listener sets its own flag
     * and checks the other's.
     */
    private boolean userArgumentChecked = false;
    private boolean etCodeCompleted = false;
    /**
     * Resend countdown; held so that a new send and onDestroy can cancel the running timer.
     */
    private TimeCount mTimeCount;

    @BindView(R.id.user_argument)
    TextView userArgument;

    /**
     * Third-party account id; its presence chooses the login branch in onClick.
     */
    private String unionId;
    private int loginType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_mobile);
        // Extras are read before binding; LOGIN_TYPE defaults to 0 when absent.
        unionId = getIntent().getStringExtra(UNION_ID);
        loginType = getIntent().getIntExtra(LOGIN_TYPE, 0);
        // Must run after setContentView and before initViews, because initViews uses the bound
        // view fields.
        ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        WidgetKeepOutNoUtils.openReduceSlidingKeepOutNoUtils(BindMobileActivity.this);
        // Character indices 11 to 19, the part after the space, form the agreement wording; the
        // span end of 20 is exclusive, so both spans cover exactly that part.
        SpannableString ss = new SpannableString("我已阅读并同意艺直聘 用户协议及隐私政策");
        ss.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(BindMobileActivity.this, BaseWebActivity.class)
                        .putExtra("url", ContantsYZP.AGREEMENT));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        }, 11, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#C9C9C9")), 11, 20, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        userArgument.setMovementMethod(LinkMovementMethod.getInstance());
        userArgument.setText(ss);

        // Animates an int from 0 to 100 over 600 ms; the update listener turns it into alpha.
        animator = ObjectAnimator.ofInt(0, 100);
        animator.setDuration(600);

        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAniming = true;

                // Shown at the start so that the alpha change is visible while it runs.
                codeContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAniming = false;

                // The phone row is hidden only after the fade ends, so the code row takes its
                // place.
                phoneContainer.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Maps 0..100 to alpha 0..1; for example, 50 gives 0.5f.
                codeContainer.setAlpha(value * 1.0f / 100);
            }
        });
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String mob = etPhone.getText().toString();
                // Send is allowed only at exactly 11 characters; prefix and digit checks happen
                // later, in onClick.
                if (mob.length() == 11) {
                    getCode.setEnabled(true);
                } else {
                    getCode.setEnabled(false);
                }
                // Text is larger once anything has been typed and returns to 16 when the field is
                // empty.
                etPhone.setTextSize(s.length() > 0 ? 18 : 16);
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String smsCode = etCode.getText().toString();

                // setLetterSpacing exists only from API 21, so older devices keep the default
                // spacing.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (smsCode.length() > 0) {
                        etCode.setLetterSpacing(0.4f);
                    } else {
                        etCode.setLetterSpacing(0);
                    }
                }

                if (smsCode.length() > 0) {
                    etCode.setTextSize(20);
                    // A 4-character code counts as complete; any other non-empty length clears the
                    // flag and disables login.
                    if (smsCode.length() == 4) {
                        etCodeCompleted = true;

                        // Login is enabled only if the agreement is also ticked; the checkbox
                        // listener covers the opposite order.
                        if (userArgumentChecked) {
                            login.setEnabled(true);
                        }
                    } else {
                        etCodeCompleted = false;
                        login.setEnabled(false);
                    }
                } else {
                    etCode.setTextSize(16);
                }
            }
        });
        userArgumentCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Unticking always disables login; ticking enables it only when the code is
                // already complete.
                if (!isChecked) {
                    userArgument.setTextColor(Color.LTGRAY);
                    userArgumentChecked = false;
                    login.setEnabled(false);
                } else {
                    userArgumentChecked = true;
                    userArgument.setTextColor(0xFF333333);
                    if (etCodeCompleted) {
                        login.setEnabled(true);
                    }
                }
            }
        });
        // The voice-code option starts hidden and appears after the second valid send.
        soundDivider.setVisibility(View.GONE);
        tvSound.setVisibility(View.GONE);
    }


    /**
     * One handler for every clickable view wired by the binding class; it branches on the view id.
     */
    @OnClick({R.id.base_back_layout, R.id.activity_login_v2_login, R.id.activity_login_v2_get_code, R.id.activity_login_v2_resend, R.id.activity_login_v2_sound})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                break;

            case R.id.activity_login_v2_login:
                String loginPhone = etPhone.getText().toString().trim();
                // A valid phone number is non-empty, starts with "1" and has 11 characters; for
                // example, "13800000000" passes and "23800000000" does not.
                if (!TextUtils.isEmpty(loginPhone) && loginPhone.startsWith("1") && loginPhone.length() == 11) {

                    String loginCode = etCode.getText().toString().trim();
                    if (TextUtils.isEmpty(loginCode)) {
                        T.showShort(this, "您输入的短信验证码无效，请重新输入！");
                        return;
                    }
                    // An empty unionId means there is no third-party account, so the request
                    // changes the bound phone number.
                    if (TextUtils.isEmpty(unionId)) {
                        HttpManager.modifyPhoneNum(loginPhone, loginCode, new BaseCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                super.onSuccess(s, call, response);
                                // A null parse result leads to no message and no navigation;
                                // error_code 0 means success.
                                ModifyPhoneData modifyPhoneData = JsonUtil.parseJsonToBean(s, ModifyPhoneData.class);
                                if (modifyPhoneData != null) {
                                    if (modifyPhoneData.getError_code() == 0) {
                                        ModifyPhoneData.DataBean data = modifyPhoneData.getData();
                                        if (data != null) {
                                            // Stores the new token, user id and mobile, then
                                            // closes the screen.
                                            SPUtils.saveStringData(BindMobileActivity.this, "token", data.getToken());
                                            SPUtils.saveIntData(BindMobileActivity.this, "user_id", data.getUser().getUser_id());
                                            SPUtils.saveStringData(BindMobileActivity.this, "mobile", data.getUser().getMobile());
                                            T.showShort(BindMobileActivity.this,"修改成功");
                                            finish();
                                        }

                                    } else {
                                        T.showShort(BindMobileActivity.this, modifyPhoneData.getError_msg());
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                T.showShort(BindMobileActivity.this, "请检查网络");
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                            }

                        });
                    } else {
                        //调用第三方登录
                        HttpManager.login(loginPhone, loginCode, unionId, loginType, new LoginCallback() {
                            @Override
                            public void onSuccess(String s, Call call, Response response) {
                                super.onSuccess(s, call, response);
                                ResLoginData resLoginData = JsonUtil.parseJsonToBean(s, ResLoginData.class);
                                // A response with no data still shows the server's error message
                                // through the else-if branch below.
                                if (resLoginData != null && resLoginData.getData() != null) {
                                    if (resLoginData.getError_code() == 0) {
                                        ResLoginData.UserData userBean = resLoginData.getData().getUser();
                                        if (userBean != null) {
                                            // Saves the session and IM credentials before push
                                            // setup and navigation, which read this stored state.
                                            SPUtils.saveStringData(BindMobileActivity.this, "token", resLoginData.getData().getToken());
                                            SPUtils.saveStringData(BindMobileActivity.this, "realname", userBean.getRealname());
                                            SPUtils.saveStringData(BindMobileActivity.this, "avatar_url", userBean.getAvatar_url());
                                            SPUtils.saveStringData(BindMobileActivity.this, "im_username", userBean.getIm_username());
                                            SPUtils.saveStringData(BindMobileActivity.this, "im_password", userBean.getIm_password());
                                            SPUtils.saveIntData(BindMobileActivity.this, "user_id", userBean.getUser_id());
                                            SPUtils.saveStringData(BindMobileActivity.this, "mobile", userBean.getMobile());
                                            SPUtils.saveStringData(BindMobileActivity.this, "yzp_alias", userBean.getYzp_alias());
                                            SPUtils.saveIntData(BindMobileActivity.this, "genre", userBean.getGenre());
                                            // Registers push under the returned alias and genre.
                                            PushUtil.initPush(BindMobileActivity.this, userBean.getYzp_alias(), userBean.getGenre());
                                            //取消dialog进度条显示
                                            if (null != MainActivity.mDialog && MainActivity.mDialog.isShowing()) {
                                                MainActivity.mDialog.dismiss();
                                            }
                                            goNext(resLoginData);
                                        }
                                    } else {
                                        Utils.show(BindMobileActivity.this, resLoginData.getError_msg());
                                    }
                                } else if (resLoginData != null) {
                                    Utils.show(BindMobileActivity.this, resLoginData.getError_msg());
                                }
                            }

                            @Override
                            public void onError(Call call, Response response, Exception e) {
                                super.onError(call, response, e);
                                Log.e(String.valueOf(BindMobileActivity.this), e.getMessage(), e);
                                T.showShort(BindMobileActivity.this, "请检查网络");
                            }

                            @Override
                            public void onAfter(String s, Exception e) {
                                super.onAfter(s, e);
                            }

                        });
                    }
                } else {
                    T.showShort(this, "您输入的手机号码无效，请重新输入！");
                }
                break;
            case R.id.activity_login_v2_get_code:
            case R.id.activity_login_v2_resend:
                // The fade runs only when the code row is hidden and no fade is running, so
                // repeated taps do not replay it.
                if (!isAniming && codeContainer.getVisibility() != View.VISIBLE) {
                    animator.start();
                }
                String phone = etPhone.getText().toString().trim();
                if (!TextUtils.isEmpty(phone) && phone.startsWith("1") && phone.length() == 11) {
                    // Cancels any earlier countdown so that two timers never update the resend
                    // label at once.
                    if (mTimeCount != null) {
                        mTimeCount.cancel();
                    }
                    // 60 000 ms in 1 000 ms steps, so the label counts down from 59 to 0 seconds.
                    mTimeCount = new TimeCount(60 * 1000, 1000);
                    mTimeCount.start();
                    //调接口发短信
                    HttpManager.sendSmsCode(phone, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {

                        }
                    });
                    // For example, the first valid send makes this 1 and the second makes it 2,
                    // which shows the voice option.
                    clickCount++;
                    if (clickCount >= 2) {
                        soundDivider.setVisibility(View.VISIBLE);
                        tvSound.setVisibility(View.VISIBLE);
                    }
                } else {
                    T.showShort(this, "您输入的手机号码无效，请重新输入！");
                }
                break;
            case R.id.activity_login_v2_sound:
                String phone2 = etPhone.getText().toString().trim();
                HttpManager.soundCode(phone2, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Success requires HTTP 200 from the network and error_code 0 in the body;
                        // every other case shows the same failure message.
                        if (response.networkResponse().code() == 200) {
                            BaseData data = JsonUtil.parseJsonToBean(s, BaseData.class);
                            if (data != null && data.getError_code() == 0) {
                                T.showShort(BindMobileActivity.this, "获取语音验证码成功，请注意接听来电");
                            } else {
                                T.showShort(BindMobileActivity.this, "获取语音验证码失败，请点击重试");
                            }
                        } else {
                            T.showShort(BindMobileActivity.this, "获取语音验证码失败，请点击重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        T.showShort(BindMobileActivity.this, "获取语音验证码失败，请点击重试");
                    }

                    @Override
                    public void onAfter(String s, Exception e) {
                        super.onAfter(s, e);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so that its callbacks do not touch views after the activity is gone.
        if (mTimeCount != null) {
            mTimeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the share SDK first, so third-party authorization flows get their
        // callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK leave the user on this screen.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                // After company base info succeeds, real-name verification follows under the next
                // request code.
                case GOTO_BASE_INFO:
                    startActivityForResult(new Intent(this, RealNameActivity.class), GOTO_REAL_NAME);
                    break;

                // After real-name verification succeeds, goes to the main screen and posts
                // FinishEvent before finishing.
                case GOTO_REAL_NAME:
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new FinishEvent());
                    finish();
                    break;
            }
        }
    }


    /**
     * Chooses the post-login screen: choose_type 0 goes to profile entry; choose_type 1 with genre
     * 0 goes to the main screen; genre 1 checks the recruiter's unfinished steps.
     */
    private void goNext(ResLoginData resLoginData) {
        //跳转指定页面
        if (resLoginData.getData().getUser().getChoose_type() == 0) {
            //未完善资料，前往完善资料
            startActivity(EnterInfoActivity.class);
            // Posted so that any screen subscribed to FinishEvent can react while this one
            // finishes.
            EventBus.getDefault().post(new FinishEvent());
            finish();
        } else if (resLoginData.getData().getUser().getChoose_type() == 1) {
            //已完善资料
            if (resLoginData.getData().getUser().getGenre() == 0) {
                //求职者登陆
                SPUtils.saveBooleanData(BindMobileActivity.this, "userFinish", true);
                // Saves userFinish before opening the main screen.
                startActivity(MainActivity.class);
                EventBus.getDefault().post(new FinishEvent());
                finish();
            } else if (resLoginData.getData().getUser().getGenre() == 1) {
                //招聘者登陆
                int[] unFinishArray = resLoginData.getData().getNew_unfinish();
                // A null or empty unfinished list counts as complete and goes to the else branch
                // below.
                if (null != unFinishArray && unFinishArray.length > 0) {
                    boolean needBase = false;
                    boolean needRealName = false;
                    boolean needOther = false;
                    // Only codes 1, 2 and 3 set a flag; any other value is ignored.
                    for (int unFinish : unFinishArray) {
                        if (unFinish == 1) {
                            needBase = true;
                        } else if (unFinish == 2) {
                            needRealName = true;
                        } else if (unFinish == 3) {
                            needOther = true;
                        }
                    }
                    // Steps are handled in priority order; for example, {2, 3} opens real-name
                    // verification, because needRealName is checked before needOther.
                    if (needBase) {
                        startActivityForResult(new Intent(this, CompanyBaseInfoActivity.class), GOTO_BASE_INFO);
                    } else if (needRealName) {
                        startActivityForResult(new Intent(this, RealNameActivity.class), GOTO_REAL_NAME);
                    } else if (needOther) {
                        startActivity(MainActivity.class);
                        EventBus.getDefault().post(new FinishEvent());
                        finish();
                    } else {
                        // Reached when the list holds none of the codes 1 to 3; it is treated like
                        // an empty list.
                        SPUtils.saveBooleanData(BindMobileActivity.this, "companyFinish", true);
                        startActivity(MainActivity.class);
                        EventBus.getDefault().post(new FinishEvent());
                        finish();
                    }
                } else {
                    SPUtils.saveBooleanData(BindMobileActivity.this, "companyFinish", true);
                    startActivity(MainActivity.class);
                    EventBus.getDefault().post(new FinishEvent());
                    finish();
                }
            }
        }
    }


    /**
     * 两个参数分别是倒计时得时间（例如：120000L——》两分钟）和计时得单位时间（例如：1000L——》1秒）
     */
    class TimeCount extends CountDownTimer {


        /**
         * Takes the total time and the tick step in milliseconds, which CountDownTimer uses.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Guards against the bound view field having been cleared.
            if (tvResend != null) {
                // 禁用
                tvResend.setClickable(false);
                // Shows whole seconds left; for example, 59 400 ms shows 59, because integer
                // division truncates.
                tvResend.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            }
        }

        @Override
        public void onFinish() {
            if (tvResend != null) {
                // Restores the resend wording and makes the view clickable again.
                tvResend.setText("重发短信验证码");
                tvResend.setClickable(true);
            }
        }
    }

    /**
     * Opens an activity by class; a null bundle adds no extras.
     */
    public void startActivity(Class<?> cls, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    /**
     * Shorthand with no extras, used by goNext and onActivityResult.
     */
    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }
}
