/*
 * Drives phone-number login. It loads an image captcha, requests an SMS code while a 60-second
 * countdown locks the send button, then posts the mobile number, the code and an optional WeChat
 * id to the login endpoint. On success the token and user fields go into SPUtils preferences, push
 * is initialised, and goNext picks the next screen from choose_type, genre and the unfinish/finish
 * step arrays. Company accounts may fall through to ComayStatus, which routes on company review
 * status. EventBus registration in onCreate, paired with unregistration in onDestroy, lets a
 * FinishEvent posted elsewhere close the screen.
 */
package com.ixralix.yizhipin.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.http.LoginCallback;
import com.ixralix.yizhipin.model.GraphData;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.reslogin.ResLoginData;
import com.ixralix.yizhipin.resLogin.AuditActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.NetworkUtils;
import com.ixralix.yizhipin.utils.PushUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.ixralix.yizhipin.weiget_nko.WidgetKeepOutNoUtils;
import com.ixralix.yizhipin.widgets.EditTextWithDel;
import com.lzy.okgo.callback.StringCallback;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.Observable;
import rx.functions.Action1;

/**
 * 类名 LoginActivity
 * 描述 登录页或者微信登录
 */
public class LoginActivity extends BaseActivity implements TextWatcher {

    private static final String TAG = LoginActivity.class.getSimpleName();
    /**
     * Intent extra keys that the second launch overload writes and initParams reads back.
     */
    public static final String WEIXIN_KEY = "weixin";
    public static final String WEIXIN_ID = "weixinid";
    @BindView(R.id.et_graph_pwd)
    EditTextWithDel et_graph_pwd;
    @BindView(R.id.et_login_mobile)
    EditText et_login_mobile;
    @BindView(R.id.et_message_pwd)
    EditText et_message_pwd;

    @BindView(R.id.login_voice_code)
    TextView loginVoiceCode;
    @BindView(R.id.login_message_btn)
    TextView loginMessageBtn;
    @BindView(R.id.btn_login)
    TextView login_btn;
    @BindView(R.id.iv_graph)
    ImageView iv_graph;
    @BindView(R.id.image_code_layout)
    LinearLayout mImageCodeLayout;

    /**
     * Last trimmed number read by the send-code or login click handler.
     */
    private String mobile;

    /**
     * Rewritten by afterTextChanged on every edit of either field, and again by onLoginClick
     * before it is sent.
     */
    private String messagepwd;
    private boolean isWeixin;
    private String weixinId;
    /**
     * Captcha key from the latest successful sendImgCode response; each successful getGraph call
     * replaces it.
     */
    private String graphKey;
    /**
     * Captcha text read from the image-code field whenever an SMS code is requested.
     */
    private String graphCode;
    /**
     * Most recent countdown, kept so onDestroy can cancel it before it touches the button of a
     * destroyed screen.
     */
    private TimeCount timeCount;


    public static void launch(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
    }

    /**
     * A non-empty weixinId passed here later switches the login request from type 1 to type 2.
     */
    public static void launch(Context context, boolean isWeixin, String weixinId) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(WEIXIN_KEY, isWeixin);
        intent.putExtra(WEIXIN_ID, weixinId);
        context.startActivity(intent);
    }

    @Override
    public void initParams(Bundle parms) {
        // Defaults to true when the extra is absent, which is the case for the plain
        // launch(Context) overload.
        isWeixin = getIntent().getBooleanExtra(WEIXIN_KEY, true);
        weixinId = getIntent().getStringExtra(WEIXIN_ID);
    }

    @Override
    public void initView(View view) {
        // RxPermissions emits a single Boolean for the whole request. The activity is added to
        // AppManager and the Wi-Fi warning is considered only on the granted path.
        RxPermissions.getInstance(LoginActivity.this)
                .request(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean granted) {
                        if (granted) {
                            AppManager.getAppManager().addActivity(LoginActivity.this);
                            //判断是否wifi模式
                            if (SPUtils.getBooleanData(getApplication(), "ISWIFI", true)
                                    && !NetworkUtils.isWIFIConnection(getApplication())) {
                                T.showShort(getApplication(), "当前处于非wifi状态下");
                            }
                        } else {
                            Toast.makeText(LoginActivity.this, "请在设置中打开权限，以获得最佳体验", Toast.LENGTH_SHORT).show();
                            Observable.timer(3000, TimeUnit.MILLISECONDS).subscribe(new Action1<Long>() {
                                @Override
                                public void call(Long aLong) {
                                }
                            });
                        }
                    }
                });
        // Fills the @BindView fields; doBusiness and every click handler read them, so this must
        // run before they do.
        ButterKnife.bind(this);
        WidgetKeepOutNoUtils.openReduceSlidingKeepOutNoUtils(this);
    }

    @Override
    public void doBusiness(Context mContext) {

        if (isWeixin) {
            mImageCodeLayout.setVisibility(View.GONE);
        } else {
            mImageCodeLayout.setVisibility(View.GONE);
        }
        // One TextWatcher, this activity, serves both fields, so afterTextChanged runs after an
        // edit in either.
        et_login_mobile.addTextChangedListener(this);
        et_message_pwd.addTextChangedListener(this);
        // Fetches the captcha once on start; tapping the image calls getGraph again for a fresh
        // one.
        getGraph();
    }


    @OnClick(R.id.iv_graph)
    public void onGraphClick() {
        getGraph();
    }

    /**
     * 生成图形验证码
     */
    public void getGraph() {
        // A response that fails to parse is ignored. A non-zero error_code shows error_msg. Code 0
        // with data stores the key and loads the image from the returned path appended to a fixed
        // host.
        HttpManager.sendImgCode(new LoginCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                Log.d("LoginActivity", "sendImgCode = " + s);
                GraphData graphData = JsonUtil.parseJsonToBean(s, GraphData.class);
                if (null != graphData) {
                    if (graphData.getError_code() == 0) {
                        GraphData.DataBean data = graphData.getData();
                        if (null != data) {
                            graphKey = data.getCaptcha_key();
                            String imgUrl = "https://api.example" + data.getCaptcha_img();
                            GlideUtils.loadImage(LoginActivity.this, imgUrl, iv_graph);
                        }
                    } else {
                        T.showShort(LoginActivity.this, graphData.getError_msg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);

            }
        });
    }


    /**
     * 获取短信验证码
     */
    @OnClick(R.id.login_message_btn)
    public void onLoginMessageClick() {
        // Valid means non-empty, starting with "1" and exactly 11 characters after trimming. For
        // example, "12345678901" passes, and a 10-character or "2..." input shows the error and
        // sends nothing.
        mobile = et_login_mobile.getText().toString().trim();
        graphCode = et_graph_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || !mobile.startsWith("1") || mobile.length() != 11) {
            T.showShort(this, "您输入的手机号码无效，请重新输入！");
            return;
        }
        // Created and started before the request is sent, so the button counts down even if the
        // request fails. The arguments are 60000 ms total in 1000 ms ticks.
        timeCount = new TimeCount(60000, 1000);
        timeCount.start();
        // Only the mobile number is sent here, and the callbacks add nothing beyond
        // LoginCallback's own handling.
        HttpManager.sendSmsCode(mobile, new LoginCallback() {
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
     * 登录
     */
    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        MainActivity.cleanRegister();
        mobile = et_login_mobile.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || !mobile.startsWith("1") || mobile.length() != 11) {
            T.showShort(this, "您输入的手机号码无效，请重新输入！");
            return;
        }

        // The code is only checked for emptiness; its length and format are left to the server.
        messagepwd = et_message_pwd.getText().toString().trim();
        if (TextUtils.isEmpty(messagepwd)) {
            T.showShort(this, "您输入的短信验证码无效，请重新输入！");
            return;
        }
        // Both preferences are written before the request, so they persist even when login then
        // fails.
        SPUtils.saveBooleanData(this, "first_open", false);
        SPUtils.saveStringData(this, "mobile", mobile);
        // Login type is 1 by default and 2 when a WeChat id came in through the intent.
        int type = 1;
        if (!TextUtils.isEmpty(weixinId)) {
            type = 2;
        }
        HttpManager.login(mobile, messagepwd, weixinId, type, new LoginCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                // Silent return on unparseable JSON. If data is null, or error_code is non-zero,
                // error_msg is shown. A null user with code 0 does nothing.
                ResLoginData data = JsonUtil.parseJsonToBean(s, ResLoginData.class);
                if (data == null) {
                    return;
                } else {
                    if (data.getData() != null) {
                        if (data.getError_code() == 0) {
                            ResLoginData.UserData user = data.getData().getUser();
                            if (user != null) {
                                // Stores the session and profile, overwriting the typed mobile
                                // with the server's value. Push is initialised from the same alias
                                // and genre.
                                SPUtils.saveStringData(LoginActivity.this, "token", data.getData().getToken());
                                SPUtils.saveStringData(LoginActivity.this, "realname", user.getRealname());
                                SPUtils.saveStringData(LoginActivity.this, "avatar_url", user.getAvatar_url());
                                SPUtils.saveStringData(LoginActivity.this, "im_username", user.getIm_username());
                                SPUtils.saveStringData(LoginActivity.this, "im_password", user.getIm_password());
                                SPUtils.saveIntData(LoginActivity.this, "user_id", user.getUser_id());
                                SPUtils.saveStringData(LoginActivity.this, "mobile", user.getMobile());
                                // 保存基本信息，用于推送
                                SPUtils.saveStringData(LoginActivity.this, "yzp_alias", user.getYzp_alias());
                                SPUtils.saveIntData(LoginActivity.this, "genre", user.getGenre());
                                PushUtil.initPush(LoginActivity.this, user.getYzp_alias(), user.getGenre());
                                // Closes MainActivity's static dialog if one is still showing,
                                // before navigating on.
                                if (MainActivity.mDialog != null) {
                                    if (MainActivity.mDialog.isShowing()) {
                                        MainActivity.mDialog.dismiss();
                                    }
                                }
                                // Called only after every preference is saved, because the screens
                                // it opens follow from this login.
                                goNext(data);
                            }
                        } else {
                            Utils.show(LoginActivity.this, data.getError_msg());
                        }
                    } else {
                        Utils.show(LoginActivity.this, data.getError_msg());
                    }
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                // Every transport or HTTP failure ends in the same generic network toast.
                T.showShort(LoginActivity.this, "请检查网络");
            }

            @Override
            public void onAfter(String s, Exception e) {
                super.onAfter(s, e);
            }
        });
    }

    /**
     * choose_type 0 opens EnterInfoActivity and 1 branches on genre; any other value navigates
     * nowhere.
     */
    private void goNext(ResLoginData data) {
        if (data.getData().getUser().getChoose_type() == 0) {
            // 添加步骤，进入求职招聘
            startActivity(EnterInfoActivity.class);
        } else if (data.getData().getUser().getChoose_type() == 1) {
            // Genre 0 opens UserInputActivity when both arrays are empty or unfinish holds a 1 or
            // 2. Otherwise it marks userFinish and opens MainActivity; for example, unfinish {3}
            // goes to MainActivity. All three outcomes end with finish().
            if (data.getData().getUser().getGenre() == 0) {
                boolean canJump = false;
                if (data.getData().getUnfinish() != null && data.getData().getUnfinish().length == 0 && data.getData().getFinish() != null && data.getData().getFinish().length == 0) {
                    canJump = true;
                    UserInputActivity.launch(this);
                } else if (data.getData().getUnfinish() != null && data.getData().getUnfinish().length > 0) {
                    for (int i = 0; i < data.getData().getUnfinish().length; i++) {
                        if (data.getData().getUnfinish()[i] == 1 || data.getData().getUnfinish()[i] == 2) {
                            canJump = true;
                            UserInputActivity.launch(this);
                            break;
                        }
                    }
                }
                if (!canJump) {
                    SPUtils.saveBooleanData(this, "userFinish", true);
                    startActivity(MainActivity.class);
                }
                finish();
            } else if (data.getData().getUser().getGenre() == 1) {
                // Genre 1 with both arrays empty starts company input from the beginning. This
                // path does not finish the login screen.
                if (data.getData().getUnfinish() != null && data.getData().getUnfinish().length == 0 && data.getData().getFinish() != null && data.getData().getFinish().length == 0) {
                    CompanyInputActivity.launch(this);
                } else if (data.getData().getUnfinish() != null && data.getData().getUnfinish().length > 0) {
                    boolean canJump = false;
                    int step = 0;
                    // Takes the first entry that is not 3 as the step to resume.
                    for (int i = 0; i < data.getData().getUnfinish().length; i++) {
                        if (data.getData().getUnfinish()[i] != 3) {
                            step = data.getData().getUnfinish()[i];
                            canJump = true;
                            break;
                        }
                    }
                    if (canJump) {
                        // Passes the matched entry minus one. For example, {3,2} passes 1.
                        CompanyInputActivity.launch(this, step - 1, true);
                    } else {
                        // Every unfinished entry equals 3, so the company's review status decides
                        // the next screen.
                        ComayStatus();
                    }
                } else {
                    // Reached when unfinish is null or empty but finish is non-null and non-empty.
                    ComayStatus();
                }
            }
        }
    }

    /**
     * Fetches company details with arguments 0 and 1. Status 0 opens AuditActivity with
     * error=false, status 1 saves companyFinish and opens MainActivity, and status 2 opens
     * AuditActivity with error=true.
     */
    private void ComayStatus() {
        HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
            // Holds the most recently parsed response on the callback object.
            public CompanyData companyData;

            @Override
            public void onSuccess(String s, Call call, Response response) {
                if (!TextUtils.isEmpty(s)) {
                    companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                    if (companyData != null) {
                        if (companyData.getData() != null && companyData.getData().getCompany() != null) {
                            CompanyData.Company company = companyData.getData().getCompany();
                            if (company.getStatus() == 0) {
                                // 待审核
                                Intent intent = new Intent(LoginActivity.this, AuditActivity.class);
                                intent.putExtra("error", false);
                                startActivity(intent);
                            } else if (company.getStatus() == 1) {
                                // 进入Mainactivity
                                SPUtils.saveBooleanData(LoginActivity.this, "companyFinish", true);
                                startActivity(MainActivity.class);
                            } else if (company.getStatus() == 2) {
                                // 审核失败
                                Intent intent = new Intent(mContext, AuditActivity.class);
                                intent.putExtra("error", true);
                                startActivity(intent);
                            }
                        }
                    }
                    // Runs for any non-empty body, even when parsing fails or the status matches
                    // no branch. An empty body leaves the screen open.
                    finish();
                }
            }
        });
    }

    /**
     * Each tick disables the send button and shows the remaining whole seconds; on finish the
     * button shows the resend text and becomes clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { // 计时器到的时候，按钮可点击
            loginMessageBtn.setText("重新发送");
            loginMessageBtn.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) { // 间隔到的时候，改变显示
            loginMessageBtn.setClickable(false);
            loginMessageBtn.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        setMaxTitle("欢迎加入艺直聘");
        setMinTitle("欢迎加入艺直聘");
        MainActivity.cleanRegister();
        // Registration here pairs with unregistration in onDestroy; without both, FinishEvent
        // would not reach this screen, or would reach a destroyed one.
        EventBus.getDefault().register(this);
    }

    /**
     * Runs on the main thread for any posted FinishEvent and closes the activity through the plain
     * finish().
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Null when no SMS code was ever requested; cancelling stops further onTick calls on the
        // destroyed view.
        if (timeCount != null) {
            timeCount.cancel();
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String mobile = et_login_mobile.getText().toString().trim();
        String pwd = messagepwd = et_message_pwd.getText().toString().trim();

        // Switches the login button background only once both fields hold non-blank text.
        if (!TextUtils.isEmpty(mobile) && !TextUtils.isEmpty(pwd)) {
            login_btn.setBackgroundResource(R.drawable.shape_round_h_bg);
        }
    }

}
