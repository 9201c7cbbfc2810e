/*
 * Lets the user pick between two identities and sends the choice to the server with
 * HttpManager.changeGenre, on one of two paths chosen by the FROM_KEY extra. On the first-time
 * path a successful call opens CompanyInputActivity or UserInputActivity. On the switch path the
 * reply carries a fresh login: the old push registration is cleared, the session values are saved
 * to SPUtils, push is started again, and goNext picks the next screen from the user's genre and
 * the unfinish and finish arrays. For a company account, goNext may first call ComayStatus to
 * fetch the company's audit status. The inherited isBack flag blocks key presses while a switch is
 * in progress, and a FinishEvent posted on EventBus closes the screen.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.reslogin.ResLoginData;
import com.ixralix.yizhipin.resLogin.AuditActivity;
import com.ixralix.yizhipin.resLogin.CompanyInputActivity;
import com.ixralix.yizhipin.resLogin.UserInputActivity;
import com.ixralix.yizhipin.resLogin.event.FinishEvent;
import com.ixralix.yizhipin.statistics.StatisticsUtil;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.PushUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择身份
 */
public class ChooseIdentityActivity extends BaseActivity {
    /**
     * Both layouts are filled in by ChooseIdentityActivity_ViewBinding, which also routes their
     * clicks to widgetClick.
     */
    @BindView(R.id.activity_choose_identity_find_job_btn)
    RelativeLayout findJobBtn;
    @BindView(R.id.activity_choose_identity_recruitment_btn)
    RelativeLayout recruitmentBtn;

    /**
     * 是否从“我的”页面进入（切换身份）
     */
    private boolean isFromMine;
    /**
     * Intent extra key read in onCreate; true selects the switch path, while false or a missing
     * extra selects the first-time path.
     */
    public static final String FROM_KEY = "from";
    /**
     * Current identity as last read from preferences in onResume, 0 when nothing is stored;
     * widgetClick compares the tapped button against it.
     */
    private int genre;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the value is already in place when the base class's
        // creation code runs.
        isShowHeader = true;
        super.onCreate(savedInstanceState);
        isFromMine = getIntent().getBooleanExtra(FROM_KEY, false);
        isShowBackLayout(true);
        setMaxTitle("请选择你的身份");
        setMinTitle("之后你可以在“我的-设置”中切换");
        // Registration lets finish(FinishEvent) receive events; onDestroy removes it so a
        // destroyed screen is not called back.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Overloads Activity.finish with an EventBus handler on the main thread, so any posted
     * FinishEvent closes this screen; the call inside goes to the no-argument Activity.finish, not
     * back into this method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finish(FinishEvent finishEvent) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a genre saved while another screen was on top is picked up
        // before the next click.
        genre = SPUtils.getIntData(this, "genre", 0);
        if (isFromMine) {
            // 后台请求genre
            HttpManager.changeGenre(genre, new StringCallback() {
                @Override
                public void onSuccess(String json, Call call, Response response) {
                    isBack = false;
                }
            });
        }
    }

    @Override
    public void initView(View rootView) {
        ButterKnife.bind(this);
    }

    @Override
    public void initParams(Bundle params) {
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_choose_identity;
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * The parameter genre shadows the field, so every check inside the callbacks uses the value
     * passed in. On the switch path, isBack is set before parsing, and only a reply with non-null
     * data and error_code 0 leads to saving the session and calling goNext. A non-zero code shows
     * error_msg instead.
     */
    private void changeGenre(final int genre) {
        HttpManager.changeGenre(genre, new BaseCallback() {
            @Override
            public void onSuccess(String json, Call call, Response response) {
                super.onSuccess(json, call, response);
                try {
                    if (isFromMine) {
                        isBack = true;
                        // 切换身份
                        ResLoginData loginData = JsonUtil.parseJsonToBean(json, ResLoginData.class);
                        if (loginData != null) {
                            if (loginData.getData() != null) {
                                if (loginData.getError_code() == 0) {
                                    // 清除旧的推送信息
                                    String preAlias = SPUtils.getStringData(ChooseIdentityActivity.this, "yzp_alias", "");
                                    int preGenre = SPUtils.getIntData(ChooseIdentityActivity.this, "genre", -1);
                                    ResLoginData.UserData userData = loginData.getData().getUser();
                                    PushUtil.cleanPushInfor(ChooseIdentityActivity.this, preAlias, preGenre, userData.getYzp_alias(), userData.getGenre());
                                    if (userData != null) {
                                        // Token, IM credentials, user id, alias and mobile are
                                        // stored before push is restarted and before goNext, so
                                        // the next screen already sees the new session.
                                        SPUtils.saveStringData(ChooseIdentityActivity.this, "token", loginData.getData().getToken());
                                        SPUtils.saveStringData(ChooseIdentityActivity.this, "realname", userData.getRealname());
                                        SPUtils.saveStringData(ChooseIdentityActivity.this, "im_username", userData.getIm_username());
                                        SPUtils.saveStringData(ChooseIdentityActivity.this, "im_password", userData.getIm_password());
                                        SPUtils.saveIntData(ChooseIdentityActivity.this, "user_id", userData.getUser_id());
                                        SPUtils.saveStringData(ChooseIdentityActivity.this, "yzp_alias", userData.getYzp_alias());
                                        SPUtils.saveStringData(ChooseIdentityActivity.this, "mobile", userData.getMobile());
                                        // 开启新的推送
                                        PushUtil.initPush(ChooseIdentityActivity.this, userData.getYzp_alias(), userData.getGenre());
                                        goNext(loginData);
                                    }
                                } else {
                                    T.showShort(ChooseIdentityActivity.this, loginData.getError_msg());
                                }
                            }
                        }
                    } else {
                        // 首次添加
                        if (genre == 1) {
                            // First-time path: a passed genre of 1 opens company input, and any
                            // other value opens user input; nothing is saved here.
                            CompanyInputActivity.launch(ChooseIdentityActivity.this);
                        } else {
                            UserInputActivity.launch(ChooseIdentityActivity.this);
                        }
                    }
                } catch (Throwable e) {
                    // Any exception from parsing or navigation is only printed; the screen stays
                    // open, and on the switch path isBack remains true.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                // Adds nothing to the base error handling, so a failed request leaves the screen
                // and isBack unchanged.
                super.onError(call, response, e);
            }
        });
    }

    /**
     * Routes on the genre returned by the server. For genre 0: if both unfinish and finish are
     * empty, it opens user input. If unfinish is non-empty, a 1 or 2 in it also opens user input;
     * otherwise, and in every other case, the main screen opens. Genre 1 goes to the company
     * branch, and other values do nothing.
     */
    private void goNext(ResLoginData loginData) {
        // 跳转到下一个界面
        int genre = loginData.getData().getUser().getGenre();
        if (genre == 0) {
            // 求职用户
            if (loginData.getData().getUnfinish() != null && loginData.getData().getUnfinish().length == 0 &&
                    loginData.getData().getFinish() != null && loginData.getData().getFinish().length == 0) {
                UserInputActivity.launch(ChooseIdentityActivity.this);
            } else if (loginData.getData().getUnfinish() != null && loginData.getData().getUnfinish().length > 0) {
                // 如果 unfinish 里面有1或2，就要跳到UserInputActivity
                boolean isGoUserInputActivity = false;
                // Example: unfinish [3] leaves the flag false and leads to the main screen; [2, 3]
                // sets it and leads to user input.
                for (int i = 0; i < loginData.getData().getUnfinish().length; i++) {
                    if (loginData.getData().getUnfinish()[i] == 1 || loginData.getData().getUnfinish()[i] == 2) {
                        isGoUserInputActivity = true;
                    }
                }
                if (isGoUserInputActivity) {
                    UserInputActivity.launch(ChooseIdentityActivity.this);
                } else {
                    // Any running main screen is closed first, so the new one starts with the
                    // switched identity and is not stacked over the old one.
                    if(MyApplication.getInstance().mainActivity != null) {
                        MyApplication.getInstance().mainActivity.finish();
                    }
                    // The genre is saved only when entering the main screen; the input paths leave
                    // the stored genre as it was.
                    SPUtils.saveIntData(ChooseIdentityActivity.this, "genre", loginData.getData().getUser().getGenre());
                    SPUtils.saveBooleanData(ChooseIdentityActivity.this, "userFinish", true);
                    startActivity(MainActivity.class);
                }
            }
            else {
                if(MyApplication.getInstance().mainActivity != null) {
                    MyApplication.getInstance().mainActivity.finish();
                }
                SPUtils.saveIntData(ChooseIdentityActivity.this, "genre", loginData.getData().getUser().getGenre());
                SPUtils.saveBooleanData(ChooseIdentityActivity.this, "userFinish", true);
                startActivity(MainActivity.class);
            }
        } else {
            // 企业用户
            if (loginData.getData().getUser().getGenre() == 1) {
                if (loginData.getData().getUnfinish() != null && loginData.getData().getUnfinish().length == 0 &&
                        loginData.getData().getFinish() != null && loginData.getData().getFinish().length == 0) {
                    CompanyInputActivity.launch(ChooseIdentityActivity.this);
                } else if (loginData.getData().getUnfinish() != null && loginData.getData().getUnfinish().length > 0) {
                    // 如果 unfinish 里面不全是3，就要跳到CompanyInputActivity
                    boolean isGoCompanyInputActivity = false;
                    // The flag is set by any element other than 3, so only an unfinish made
                    // entirely of 3s skips company input.
                    for (int i = 0; i < loginData.getData().getUnfinish().length; i++) {
                        if (loginData.getData().getUnfinish()[i] != 3) {
                            isGoCompanyInputActivity = true;
                        }
                    }
                    // Example: unfinish [3, 3] calls ComayStatus; unfinish [2, 3] reopens company
                    // input at step 1 (first element 2 minus 1), passing true as the second
                    // argument.
                    if (!isGoCompanyInputActivity) {
                        ComayStatus(loginData);
                    } else {
                        // 继续进行当前的步骤
                        CompanyInputActivity.launch(ChooseIdentityActivity.this, loginData.getData().getUnfinish()[0] - 1, true);
                    }
                } else {
                    ComayStatus(loginData);
                }


            }
        }
    }

    /**
     * Fetches the company detail with arguments 0 and 1 and maps its status. Status 0 opens
     * AuditActivity with error false, and 2 opens it with error true. Status 1 saves genre and
     * companyFinish and restarts the main screen. Any other status opens nothing.
     */
    private void ComayStatus(final ResLoginData loginData) {
        HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
            public CompanyData companyData;

            @Override
            public void onSuccess(String json, Call call, Response response) {
                if (!TextUtils.isEmpty(json)) {
                    companyData = JsonUtil.parseJsonToBean(json, CompanyData.class);
                    if (companyData != null) {
                        if (companyData.getData() != null && companyData.getData().getCompany() != null) {
                            CompanyData.Company company = companyData.getData().getCompany();
                            if (company.getStatus() == 0) {
                                Intent intent = new Intent(ChooseIdentityActivity.this, AuditActivity.class);
                                intent.putExtra("error", false);
                                startActivity(intent);
                            } else if (company.getStatus() == 1) {
                                if(MyApplication.getInstance().mainActivity != null) {
                                    MyApplication.getInstance().mainActivity.finish();
                                }
                                SPUtils.saveIntData(ChooseIdentityActivity.this, "genre", loginData.getData().getUser().getGenre());
                                SPUtils.saveBooleanData(ChooseIdentityActivity.this, "companyFinish", true);
                                startActivity(MainActivity.class);
                            } else if (company.getStatus() == 2) {
                                Intent intent = new Intent(mContext, AuditActivity.class);
                                intent.putExtra("error", true);
                                startActivity(intent);
                            }
                        }
                    }
                    // Runs for any non-empty reply, even when parsing fails or the status matches
                    // no branch; an empty reply leaves this screen open.
                    finish();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While isBack is true every key press is consumed, not only Back, so the user cannot
        // leave during a switch until the resume request succeeds.
        if(isBack){
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @OnClick({R.id.activity_choose_identity_find_job_btn, R.id.activity_choose_identity_recruitment_btn})
    public void widgetClick(View v) {
        // cleanRegister and the statistics event run before any routing, including when the tap
        // only shows the "already this identity" message.
        MainActivity.cleanRegister();
        StatisticsUtil.onEvent(mContext, "loginRegister", "点击选择身份");

        switch (v.getId()) {
            // 找工作
            case R.id.activity_choose_identity_find_job_btn:
                // On the switch path, tapping the button that matches the stored genre only shows
                // a message; on the first-time path both buttons always call changeGenre. This
                // button sends 1, and the other sends 0.
                if (isFromMine) {
                    if (genre == 1) {
                        Utils.show(mContext, "你当前就是我要找人身份");
                    } else {
                        changeGenre(1);
                    }
                } else {
                    changeGenre(1);
                }
                break;
            // 招人
            case R.id.activity_choose_identity_recruitment_btn:
                if (isFromMine) {
                    if (genre == 0) {
                        Utils.show(mContext, "你当前就是我要找工作身份");
                    } else {
                        changeGenre(0);
                    }
                } else {
                    changeGenre(0);
                }
                break;
        }
    }
}
