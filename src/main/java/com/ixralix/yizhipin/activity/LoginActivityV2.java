/*
 * Runs a phone-and-SMS login screen alongside social-account login, then sends the user on to the
 * next setup screen. Text watchers and the agreement checkbox control which buttons are enabled.
 * The get-code button fades in the code field, starts a 60-second resend countdown and requests an
 * SMS; the login button posts the phone number and code. Both login paths parse a ResLoginData
 * reply, store session values through SPUtils, run the app's post-login init and call goNext,
 * which chooses a destination from choose_type, genre and the new_unfinish list. Company setup
 * steps chain through startActivityForResult and onActivityResult, and a FinishEvent posted on
 * EventBus closes the screen from elsewhere.
 */
package com.ixralix.yizhipin.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.Common.ContantsYZP;
import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.BaseWebActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.http.LoginCallback;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.model.reslogin.ResLoginData;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.NetworkUtils;
import com.ixralix.yizhipin.utils.PushUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.weiget_nko.WidgetKeepOutNoUtils;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SocializeUtils;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

public class LoginActivityV2 extends BaseNewActivity {

    /**
     * Request codes for the company setup chain; onActivityResult uses them to tell whether the
     * basic-info step or the real-name step has just returned.
     */
    private static final int GOTO_BASE_INFO = 1;
    private static final int GOTO_REAL_NAME = 2;

    /**
     * Resend label that TimeCount turns into a countdown and then back into a clickable resend
     * link; its clicks share the onClick branch of the get-code button.
     */
    @BindView(R.id.activity_login_v2_resend)
    TextView tvResend;
    /**
     * phoneContainer and codeContainer are swapped by animator: the code container appears when
     * the fade starts, and the phone container is hidden only when it ends.
     */
    @BindView(R.id.activity_login_v2_phone)
    View phoneContainer;
    @BindView(R.id.activity_login_v2_code)
    View codeContainer;
    @BindView(R.id.activity_login_v2_get_code)
    View getCode;
    @BindView(R.id.activity_login_v2_login)
    View login;
    /**
     * Voice-code entry and its divider, hidden in initViews and shown after the third SMS request.
     */
    @BindView(R.id.activity_login_v2_sound)
    TextView tvSound;
    @BindView(R.id.activity_login_v2_divider)
    View soundDivider;
    @BindView(R.id.activity_login_v2_phone_et)
    EditText etPhone;
    @BindView(R.id.activity_login_v2_code_et)
    EditText etCode;
    @BindView(R.id.user_argument_checkbox)
    CheckBox userArgumentCheck;
    @BindView(R.id.user_argument)
    TextView userArgument;


    /**
     * One-second tween from 0 to 100 whose value becomes codeContainer's alpha; it is built once
     * in initViews and started only while it is not already running.
     */
    ValueAnimator animator;
    private ProgressDialog pd;
    /**
     * Number of valid SMS requests made on this screen; it is never reset, so once it reaches 3
     * the voice option stays visible.
     */
    private int clickCount;
    /**
     * True from the start of the animation to its end; it stops a second tap during the fade from
     * restarting animator.
     */
    private boolean isAniming;
    /**
     * userArgumentChecked and etCodeCompleted are the two conditions for enabling login. Each
     * listener updates its own flag and reads the other one, so the button turns on whichever
     * condition becomes true last.
     */
    private boolean userArgumentChecked = false;
    private boolean etCodeCompleted = false;
    /**
     * Latest countdown timer; onDestroy cancels it so that no tick writes to tvResend after the
     * screen is gone.
     */
    private TimeCount time;

    /**
     * Entry point that starts this screen with a bare explicit intent, so the given context must
     * be able to start activities.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivityV2.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_v2);
        // The dialog is created before initViews and before any click, because authListener shows
        // it and closes it around the social-account authorization.
        pd = new ProgressDialog(this);
        pd.setMessage("授权中，请稍后……");
        initViews();
    }

    private void initViews() {
        MainActivity.cleanRegister();
        // This registration is what lets finish(FinishEvent) receive events on the main thread.
        EventBus.getDefault().register(this);
        // Only shows a warning when there is no network; the screen still loads and requests can
        // still be attempted.
        int type = NetworkUtils.getNetworkType(getApplicationContext());
        if (type == NetworkUtils.NETWORK_UNKNOWN || type == NetworkUtils.NETWORK_NONE) {
            T.showShort(getApplication(), "当前没有网络连接，请打开网络连接以便登录应用");
        }
        // Views must be bound before anything below touches userArgument, etPhone, etCode or the
        // containers; this call also wires the @OnClick method.
        ButterKnife.bind(this);
        WidgetKeepOutNoUtils.openReduceSlidingKeepOutNoUtils(this);
        // 用户协议
        String argumentStr = "我已阅读并同意艺直聘 用户协议及隐私政策";
        // The string is 20 characters long and index 10 is the space, so the range 11 to 20 covers
        // exactly the agreement and privacy-policy text after it, which is made clickable and
        // tinted.
        SpannableString ss = new SpannableString(argumentStr);
        ClickableSpan blueSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Opens the agreement page in the app's web screen, passing the address under the
                // "url" extra.
                startActivity(new Intent(LoginActivityV2.this, BaseWebActivity.class)
                        .putExtra("url", ContantsYZP.AGREEMENT));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
            }
        };
        ss.setSpan(blueSpan, 11, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#C9C9C9")), 11, 20, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Without LinkMovementMethod the TextView would ignore taps on the ClickableSpan.
        userArgument.setMovementMethod(LinkMovementMethod.getInstance());
        userArgument.setText(ss);
        // 动画
        animator = ObjectAnimator.ofInt(0, 100);
        animator.setDuration(1000);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Making the code container visible at the start lets it fade in over the phone
                // container; the phone container is removed only in onAnimationEnd.
                isAniming = true;
                codeContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isAniming = false;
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
                // Maps the integer range 0..100 onto an alpha of 0..1; for example, a value of 40
                // gives 0.4f.
                float fraction = (int) animation.getAnimatedValue() * 1f / 100;
                codeContainer.setAlpha(fraction);
            }
        });

        // 手机号输入框监听
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables get-code for any 11 characters, whatever they are; onClick then trims
                // the text and also requires a leading "1" before it sends anything.
                String phone = etPhone.getText().toString();
                // 激活获取验证码按钮
                if (phone.length() == 11) {
                    getCode.setEnabled(true);
                } else {
                    getCode.setEnabled(false);
                }
                // 设置TV文字大小
                etPhone.setTextSize(phone.length() > 0 ? 18 : 16);
            }
        });

        // 验证码输入框监听
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The flag is cleared first so that every path below leaves it matching the
                // current text.
                etCodeCompleted = false;
                String etCodeText = etCode.getText().toString();
                // setLetterSpacing exists only from API 21, so older devices keep the default
                // spacing.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (etCodeText.length() > 0) {
                        etCode.setLetterSpacing(0.4f);
                    } else {
                        etCode.setLetterSpacing(0f);
                    }
                }

                // Exactly four characters count as a complete code: "123" keeps login off, "1234"
                // turns it on if the box is ticked, and "12345" turns it off again. An empty field
                // goes back to the hint size.
                if (etCodeText.length() > 0) {
                    etCode.setTextSize(20);
                    // 激活登录按钮
                    if (etCodeText.length() == 4) {
                        etCodeCompleted = true;
                        // If the box is not ticked the button stays off until the checkbox
                        // listener sees etCodeCompleted and enables it.
                        if (userArgumentChecked) {
                            login.setEnabled(true);
                        }
                    } else {
                        etCodeCompleted = false;
                        login.setEnabled(false);
                    }
                } else {
                    etCode.setTextSize(16);
                    login.setEnabled(false);
                }
            }
        });

        // 用户协议checkbox监听
        userArgumentCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Ticking the box enables login only if a four-character code is already present,
                // while unticking it always disables login; the text color shows the agreement
                // line as active or faded.
                if (isChecked) {
                    userArgumentChecked = true;
                    userArgument.setTextColor(0xff333333);
                    if (etCodeCompleted) {
                        login.setEnabled(true);
                    }
                } else {
                    userArgument.setTextColor(0xffcccccc);
                    userArgumentChecked = false;
                    login.setEnabled(false);
                }
            }
        });

        // The voice-code entry starts hidden; onClick reveals it after repeated SMS requests.
        soundDivider.setVisibility(View.GONE);
        tvSound.setVisibility(View.GONE);
    }

    /**
     * ButterKnife routes every listed view to this method; the resend and get-code ids share one
     * branch.
     */
    @OnClick({R.id.activity_login_v2_resend, R.id.activity_login_v2_get_code, R.id.activity_login_v2_login, R.id.activity_login_v2_wechat, R.id.activity_login_v2_qq, R.id.activity_login_v2_weibo, R.id.activity_login_v2_sound, R.id.base_back_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            // 返回
            case R.id.base_back_layout:
                finish();
                break;
            // 重发短信验证码&获取验证码
            case R.id.activity_login_v2_resend:
            case R.id.activity_login_v2_get_code:
                // 获取手机号码
                String phoneCode = etPhone.getText().toString().trim();
                // A number is accepted only when, after trimming, it is 11 characters long and
                // starts with "1". On failure the branch stops here, so no animation, countdown or
                // request happens.
                if (TextUtils.isEmpty(phoneCode) || !phoneCode.startsWith("1") || phoneCode.length() != 11) {
                    T.showShort(LoginActivityV2.this, "您输入的手机号码无效，请重新输入！");
                    return;
                }
                // 显示验证码输入框
                if (!isAniming && codeContainer.getVisibility() != View.VISIBLE) {
                    // The fade runs only while the code container is not yet visible and no fade
                    // is running, so later presses only restart the countdown and resend the
                    // request.
                    animator.start();
                }
                // 倒计时
                time = new LoginActivityV2.TimeCount(60000,
                        1000);
                // The countdown runs for 60 seconds in 1-second steps, and a new TimeCount is
                // stored in time on every valid press.
                time.start();
                // 调用获取短信验证码接口
                HttpManager.sendSmsCode(phoneCode, new LoginCallback() {

                    // Both callbacks only delegate to LoginCallback, so this screen adds no
                    // message of its own for the SMS result.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
                // Counted after the request is sent; on the third valid press clickCount becomes 3
                // and the voice-code entry appears.
                clickCount++;
                if (clickCount >= 3) {
                    soundDivider.setVisibility(View.VISIBLE);
                    tvSound.setVisibility(View.VISIBLE);
                }
                break;
            // 登录
            case R.id.activity_login_v2_login:
                MainActivity.cleanRegister();
                // 获取手机号
                String phoneNum = etPhone.getText().toString().trim();
                // This is the same phone check as for sending the code. The code itself only needs
                // to be non-empty here, because the button is already enabled only for four
                // characters.
                if (TextUtils.isEmpty(phoneNum) || !phoneNum.startsWith("1")
                        || phoneNum.length() != 11) {
                    T.showShort(LoginActivityV2.this, "您输入的手机号码无效，请重新输入！");
                    return;
                }
                // 获取验证码
                String code = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(code)) {
                    T.showShort(LoginActivityV2.this, "您输入的短信验证码无效，请重新输入！");
                    return;
                }
                // first_open and the typed number are stored before the request, so they are saved
                // even if login then fails; on success "mobile" is overwritten with the server's
                // value.
                SPUtils.saveBooleanData(this, "first_open", false);
                SPUtils.saveStringData(this, "mobile", phoneNum);
                //登录接口
                HttpManager.login(phoneNum, code, null, 1, new LoginCallback() {

                    // Phone login sends no social id and uses login type 1; the social path sends
                    // a null phone and code with types 2 to 4.
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        ResLoginData resLoginData = JsonUtil.parseJsonToBean(s, ResLoginData.class);
                        // A reply with data and error_code 0 stores the session; a reply with data
                        // and another code shows error_msg, and so does a reply without data. A
                        // reply that cannot be parsed shows nothing.
                        if (resLoginData != null && resLoginData.getData() != null) {
                            // 用户信息
                            if (resLoginData.getError_code() == 0) {
                                // Session values are written before realInit, initPush and goNext
                                // run; the agreement flag records whether the box was ticked at
                                // the moment of login.
                                if (resLoginData.getData().getUser() != null) {
                                    SPUtils.saveStringData(LoginActivityV2.this, "token", resLoginData.getData().getToken());
                                    SPUtils.saveStringData(LoginActivityV2.this, "realname", resLoginData.getData().getUser().getRealname());
                                    SPUtils.saveStringData(LoginActivityV2.this, "avatar_url", resLoginData.getData().getUser().getAvatar_url());
                                    SPUtils.saveStringData(LoginActivityV2.this, "im_username", resLoginData.getData().getUser().getIm_username());
                                    SPUtils.saveStringData(LoginActivityV2.this, "im_password", resLoginData.getData().getUser().getIm_password());
                                    SPUtils.saveIntData(LoginActivityV2.this, "user_id", resLoginData.getData().getUser().getUser_id());
                                    SPUtils.saveStringData(LoginActivityV2.this, "mobile", resLoginData.getData().getUser().getMobile());
                                    SPUtils.saveStringData(LoginActivityV2.this, "yzp_alias", resLoginData.getData().getUser().getYzp_alias());
                                    SPUtils.saveIntData(LoginActivityV2.this, "genre", resLoginData.getData().getUser().getGenre());
                                    // 保存用户协议勾选状态
                                    SPUtils.saveBooleanData(LoginActivityV2.this, "agreement_check", userArgumentCheck.isChecked());
                                    // Closes a dialog held statically by MainActivity if it is
                                    // still showing.
                                    if (MainActivity.mDialog != null && MainActivity.mDialog.isShowing()) {
                                        MainActivity.mDialog.dismiss();
                                    }
                                    // 初始化操作
                                    MyApplication.realInit(LoginActivityV2.this);
                                    PushUtil.initPush(LoginActivityV2.this, resLoginData.getData().getUser().getYzp_alias(), resLoginData.getData().getUser().getGenre());
                                    // 下一步操作
                                    goNext(resLoginData);
                                }
                                // The permission request runs whenever error_code is 0, even if no
                                // user object came back. When it is granted, the screen is added
                                // to AppManager and, if the ISWIFI setting is on (default true), a
                                // warning appears when the device is not on Wi-Fi.
                                RxPermissions.getInstance(LoginActivityV2.this).request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Action1<Boolean>() {
                                    @Override
                                    public void call(Boolean granted) {
                                        if (granted) {
                                            AppManager.getAppManager().addActivity(LoginActivityV2.this);
                                            if (SPUtils.getBooleanData(getApplication(), "ISWIFI", true)) {
                                                if (!NetworkUtils.isWIFIConnection(getApplication())) {
                                                    T.showShort(getApplication(), "当前处于非wifi状态下");
                                                }
                                            }
                                        } else {
                                            // When permissions are denied the user is only
                                            // prompted to enable them in settings.
                                            Toast.makeText(LoginActivityV2.this, "请在设置中打开权限，以获得最佳体验", Toast.LENGTH_SHORT).show();
                                            Observable.timer(3000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                                                @Override
                                                public void call(Long aLong) {
                                                }
                                            });
                                        }
                                    }
                                });
                            } else {
                                // 提示信息
                                Utils.show(LoginActivityV2.this, resLoginData.getError_msg());
                            }
                        } else if (resLoginData != null) {
                            // 提示信息
                            Utils.show(LoginActivityV2.this, resLoginData.getError_msg());
                        }
                        // Runs after every success reply, whether or not the login itself
                        // succeeded.
                        MyApplication.requestUserData();
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Any transport failure gets the same check-network message after
                        // LoginCallback's own handling.
                        T.showShort(LoginActivityV2.this, "请检查网络");
                    }
                });
                break;
            // 语音验证码
            case R.id.activity_login_v2_sound:
                // Passes the trimmed phone text as it is; the number checks of the SMS branch are
                // not repeated here.
                HttpManager.soundCode(etPhone.getText().toString().trim(), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        // Success needs both HTTP 200 from the network response and error_code 0
                        // in the body; a body that cannot be parsed, or any other code, shows the
                        // failure message.
                        if (response.networkResponse().code() == 200) {
                            BaseData baseData = JsonUtil.parseJsonToBean(s, BaseData.class);
                            if (baseData != null && baseData.getError_code() == 0) {
                                T.showShort(LoginActivityV2.this, "获取语音验证码成功，请注意接听来电");
                            } else {
                                T.showShort(LoginActivityV2.this, "获取语音验证码失败，请点击重试");
                            }
                        } else {
                            T.showShort(LoginActivityV2.this, "获取语音验证码失败，请点击重试");
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        T.showShort(LoginActivityV2.this, "获取语音验证码失败，请点击重试");
                    }
                });
                break;
            // qq
            case R.id.activity_login_v2_qq:
                // All three social buttons log the same statistics event and then start
                // authorization; the results arrive in authListener.
                StatisticsUtil.onEvent(this, "loginRegister", "点击登录/点击注册");
                authListener(SHARE_MEDIA.QQ);
                break;
            // 微信
            case R.id.activity_login_v2_wechat:
                StatisticsUtil.onEvent(this, "loginRegister", "点击登录/点击注册");
                authListener(SHARE_MEDIA.WEIXIN);
                break;
            // 微博
            case R.id.activity_login_v2_weibo:
                StatisticsUtil.onEvent(this, "loginRegister", "点击登录/点击注册");
                authListener(SHARE_MEDIA.SINA);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // time stays null until the first valid code request, hence the check.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    /**
     * EventBus subscriber. The event is only a signal, and the call inside goes to
     * Activity.finish() because this overload takes an argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishEvent event) {
        finish();
    }


    /*
    三方登录*/
    UMAuthListener authListener = new UMAuthListener() {
        // Receives the social SDK's authorization callbacks; the progress dialog is shown on start
        // and closed on completion, error and cancel alike.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(pd);
        }

        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            SocializeUtils.safeCloseDialog(pd);
            // The defaults serve WEIXIN: type 2 with the id read from "unionid". SINA switches to
            // type 4 and "idstr", and QQ to type 3 and "unionid".
            String uid = "unionid";
            int type = 2;
            if (share_media == SHARE_MEDIA.WEIXIN) {
                uid = map.get("unionid");
            } else if (share_media == SHARE_MEDIA.SINA) {
                type = 4;
                uid = map.get("idstr");
            } else if (share_media == SHARE_MEDIA.QQ) {
                type = 3;
                uid = map.get("unionid");
            }
            // If the map has no id, nothing more happens after the dialog closes. The final copies
            // exist because the anonymous callback captures them.
            if (!TextUtils.isEmpty(uid)) {
                final String unionid = uid;
                final int logintype = type;
                HttpManager.login(null, null, uid, logintype, new LoginCallback() {

                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        super.onSuccess(s, call, response);
                        ResLoginData resLoginData = JsonUtil.parseJsonToBean(s, ResLoginData.class);
                        if (resLoginData != null && resLoginData.getData() != null) {
                            // error_code 0 logs the user in. error_code 6, or a reply that is null
                            // or has no data, opens BindMobileActivity with the login type and id.
                            // Any other code starts nothing.
                            if (resLoginData.getError_code() == 0) {
                                // 用户信息
                                ResLoginData.UserData userData = resLoginData.getData().getUser();
                                // Stores fewer keys than the phone path (no avatar, alias or
                                // agreement flag), and sets the push alias from im_username
                                // instead of calling initPush.
                                if (userData != null) {
                                    SPUtils.saveStringData(LoginActivityV2.this, "token", resLoginData.getData().getToken());
                                    SPUtils.saveStringData(LoginActivityV2.this, "realname", userData.getRealname());
                                    SPUtils.saveStringData(LoginActivityV2.this, "im_username", userData.getIm_username());
                                    SPUtils.saveStringData(LoginActivityV2.this, "im_password", userData.getIm_password());
                                    SPUtils.saveIntData(LoginActivityV2.this, "user_id", userData.getUser_id());
                                    SPUtils.saveStringData(LoginActivityV2.this, "mobile", userData.getMobile());
                                    SPUtils.saveIntData(LoginActivityV2.this, "genre", userData.getGenre());
                                    MyApplication.realInit(LoginActivityV2.this);
                                    MiPushClient.setAlias(LoginActivityV2.this, "YOUR_MIPUSH_APP_ID", userData.getIm_username());
                                    // 下一步操作
                                    goNext(resLoginData);
                                }
                            } else if (resLoginData.getError_code() == 6) {
                                startActivity(new Intent(LoginActivityV2.this, BindMobileActivity.class)
                                        .putExtra("login_type", logintype)
                                        .putExtra("union_id", unionid));
                            }
                        } else {
                            startActivity(new Intent(LoginActivityV2.this, BindMobileActivity.class)
                                    .putExtra("login_type", logintype)
                                    .putExtra("union_id", unionid));
                        }
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        // Logs the exception with the activity's toString as the tag before
                        // showing the user message.
                        Log.e(LoginActivityV2.this + "", e.getMessage(), e);
                        T.showShort(LoginActivityV2.this, "请检查网络");
                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
            SocializeUtils.safeCloseDialog(pd);
            // Shows the SDK's error message; a cancelled authorization gets a fixed message
            // instead.
            Toast.makeText(LoginActivityV2.this, "失败：" + throwable.getMessage(),
                    Toast.LENGTH_LONG).show();

        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
            SocializeUtils.safeCloseDialog(pd);
            Toast.makeText(LoginActivityV2.this, "取消了", Toast.LENGTH_LONG).show();

        }
    };


    /**
     * 第三方登录授权监听
     *
     * @param snsPlatform 当前操作的平台
     */
    private void authListener(SHARE_MEDIA snsPlatform) {
        // Asks the SDK for the platform's user info. It reports back through the authListener
        // field, and its activity results reach it through the forwarding call in
        // onActivityResult.
        UMShareAPI.get(this).getPlatformInfo(LoginActivityV2.this, snsPlatform, authListener);
    }

    /**
     * 登录成功之后下一步操作
     *
     * @param resLoginData 登陆接口返回信息
     */
    private void goNext(ResLoginData resLoginData) {
        // 若为第一次登录（已登陆但没有选择状态）
        if (resLoginData.getData().getUser().getChoose_type() == 0) {
            // choose_type 0 sends the user to EnterInfoActivity. choose_type 1 with genre 0 marks
            // userFinish and opens MainActivity, while genre 1 inspects new_unfinish. Any other
            // combination starts nothing and leaves this screen open.
            startActivity(EnterInfoActivity.class);
            finish();
        } else if (resLoginData.getData().getUser().getChoose_type() == 1) {
            // genre 0 has no company steps, so the user flag is set and the chain ends at once.
            if (resLoginData.getData().getUser().getGenre() == 0) {
                SPUtils.saveBooleanData(LoginActivityV2.this, "userFinish", true);
                startActivity(MainActivity.class);
                finish();
            } else if (resLoginData.getData().getUser().getGenre() == 1) {
                // Entries 1, 2 and 3 set flags and other numbers are ignored. Priority is 1, then
                // 2, then 3, whatever the order: [3, 2] opens RealNameActivity, [2, 1] opens
                // CompanyBaseInfoActivity, and [5] falls to the last else, which marks
                // companyFinish.
                int[] unfinishData = resLoginData.getData().getNew_unfinish();
                if (unfinishData != null && unfinishData.length > 0) {
                    boolean toCompany = false;
                    boolean toRealName = false;
                    boolean toEnd = false;
                    for (int nextPage : unfinishData) {
                        if (nextPage == 1) {
                            toCompany = true;
                        } else if (nextPage == 2) {
                            toRealName = true;
                        } else if (nextPage == 3) {
                            toEnd = true;
                        }
                    }
                    // This activity is not finished when opening CompanyBaseInfoActivity or
                    // RealNameActivity, because they report back through onActivityResult to
                    // continue the chain.
                    if (toCompany) {
                        // When company info returns RESULT_OK with GOTO_BASE_INFO,
                        // onActivityResult always goes on to RealNameActivity, even if 2 was not
                        // in the list.
                        startActivityForResult(new Intent(LoginActivityV2.this, CompanyBaseInfoActivity.class), GOTO_BASE_INFO);
                    } else if (toRealName) {
                        startActivityForResult(new Intent(LoginActivityV2.this, RealNameActivity.class), GOTO_REAL_NAME);
                    } else if (toEnd) {
                        // The toEnd path reaches MainActivity without setting companyFinish,
                        // unlike the no-match and empty-list cases.
                        startActivity(MainActivity.class);
                        finish();
                    } else {
                        SPUtils.saveBooleanData(LoginActivityV2.this, "companyFinish", true);
                        startActivity(MainActivity.class);
                        finish();
                    }
                } else {
                    // A null or empty list counts as a finished company setup.
                    SPUtils.saveBooleanData(LoginActivityV2.this, "companyFinish", true);
                    startActivity(MainActivity.class);
                    finish();
                }
            }
        }
    }

    /**
     * 页面跳转方法
     *
     * @param cls  待跳转页面
     * @param data 传递参数
     */
    public void startActivity(Class<?> cls, Bundle data) {
        // Builds an explicit intent; extras are added only when a bundle is given.
        Intent intent = new Intent();
        intent.setClass(this, cls);
        if (data != null)
            intent.putExtras(data);
        startActivity(intent);
    }

    public void startActivity(Class<?> cls) {
        // Used by goNext and onActivityResult for screens that need no extras.
        startActivity(cls, null);
    }

    /**
     * 返回值处理
     *
     * @param requestCode 请求码
     * @param resultCode  返回码
     * @param data        返回的结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded on every result so that the social SDK can complete an authorization it
        // started; the setup chain below reacts only to RESULT_OK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed step leaves this screen showing, with no further navigation.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case LoginActivityV2.GOTO_BASE_INFO:
                    // Once company basic info succeeds, real-name verification follows under its
                    // own request code.
                    startActivityForResult(new Intent(this, RealNameActivity.class), LoginActivityV2.GOTO_REAL_NAME);
                    break;
                case LoginActivityV2.GOTO_REAL_NAME:
                    // The chain ends here, and finishing removes the login screen from the back
                    // stack.
                    startActivity(MainActivity.class);
                    finish();
                    break;
                default:
            }
        }
    }

    // 倒计时
    class TimeCount extends CountDownTimer {
        /**
         * The first argument is the total time and the second is the tick interval, both in
         * milliseconds; the button branch passes 60000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // After the full time the label becomes clickable again, and tapping it re-enters the
            // shared get-code branch.
            tvResend.setText("重发短信验证码");
            tvResend.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            tvResend.setClickable(false);
            // Integer division drops the fraction, so 59,400 ms remaining shows as 59.
            tvResend.setText("重新发送(" + millisUntilFinished / 1000 + ")");
        }
    }
}
