/*
 * Switches the signed-in account between personal mode (genre 0) and organisation mode (genre 1),
 * then sends the user to the next screen. onCreate reads the stored genre, shows a tip and starts
 * the image animation, and after one second asks the server for the opposite genre. On success the
 * returned token and user fields replace the stored ones, the push alias is swapped, and goNext
 * picks either the main page or a pending setup step. Setup steps report back through
 * onActivityResult, which chains base info to real name and then checks company status. A
 * cancelled step asks for genre 0 and goes through the same path.
 */
package com.ixralix.yizhipin.activity;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.home.CompanyData;
import com.ixralix.yizhipin.model.reslogin.ResLoginData;
import com.ixralix.yizhipin.resLogin.AuditActivity;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.PushUtil;
import com.ixralix.yizhipin.utils.SPUtils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class ChangeGenreActivity extends BaseNewActivity {


    /**
     * Request codes that onActivityResult uses to tell which setup step has returned.
     */
    private static final int GOTO_BASE_INFO = 1;
    private static final int GOTO_REAL_NAME = 2;

    @BindView(R.id.change_tip)
    TextView changeTip;
    @BindView(R.id.change_img)
    ImageView changeImg;

    /**
     * Kept so onDestroy can remove it if the screen closes before the one-second delay ends.
     */
    private Runnable changeRunnable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_genre);
        ButterKnife.bind(this);


        // The default is -1 when nothing is stored. Any value other than 0, including -1, is
        // treated like genre 1 here, so the tip offers personal mode and the request below asks
        // for 0.
        int genre = SPUtils.getIntData(this, "genre", -1);

        changeTip.setText(genre == 0 ? "切换为机构模式" : "切换为个人模式");

        // The cast assumes the image's drawable is an AnimationDrawable; any other drawable throws
        // ClassCastException here and onCreate fails.
        final AnimationDrawable animationDrawable= (AnimationDrawable) changeImg.getDrawable();
        animationDrawable.start();

        // The delay lets the animation play before the request is sent. The runnable uses the
        // genre read above, so genre 0 requests 1 and anything else requests 0.
        changeTip.postDelayed(changeRunnable = new Runnable() {
            @Override
            public void run() {
                    HttpManager.changeGenre(genre == 0 ? 1 : 0, new StringCallback() {
                        @Override
                        public void onSuccess(String s, Call call, Response response) {
                            try {
                                // Any Throwable from parsing or from the steps below is caught and
                                // only printed, leaving this screen open with no message.
                                ResLoginData resLoginData = JsonUtil.parseJsonToBean(s, ResLoginData.class);
                                if (resLoginData != null && resLoginData.getData() != null) {
                                    if (resLoginData.getError_code() == 0) {
                                        // The old alias and genre are read before yzp_alias is
                                        // overwritten below, so cleanPushInfor receives both the
                                        // old and the new values.
                                        String aliasName = SPUtils.getStringData(ChangeGenreActivity.this, "yzp_alias", "");
                                        int aliasGenre = SPUtils.getIntData(ChangeGenreActivity.this, "genre", -1);
                                        // 清除推送设置
                                        PushUtil.cleanPushInfor(ChangeGenreActivity.this, aliasName, aliasGenre,
                                                resLoginData.getData().getUser().getYzp_alias(),
                                                resLoginData.getData().getUser().getGenre());
                                        ResLoginData.UserData userData = resLoginData.getData().getUser();
                                        if (userData != null) {
                                            // "genre" is not stored here. goNext stores it only on
                                            // the genre-0, company-info, unknown-code and
                                            // empty-unfinished routes.
                                            SPUtils.saveStringData(ChangeGenreActivity.this, "token", resLoginData.getData().getToken());
                                            SPUtils.saveStringData(ChangeGenreActivity.this, "realname", userData.getRealname());
                                            SPUtils.saveStringData(ChangeGenreActivity.this, "im_username", userData.getIm_username());
                                            SPUtils.saveStringData(ChangeGenreActivity.this, "im_password", userData.getIm_password());//这里就是设置的密码
                                            SPUtils.saveIntData(ChangeGenreActivity.this, "user_id", userData.getUser_id());
                                            SPUtils.saveStringData(ChangeGenreActivity.this, "yzp_alias", userData.getYzp_alias());
                                            SPUtils.saveStringData(ChangeGenreActivity.this, "mobile", userData.getMobile());

                                            // 设置推送新的alias
                                            PushUtil.initPush(ChangeGenreActivity.this, userData.getYzp_alias(),
                                                    userData.getGenre());

                                            // goNext reads the same user again to choose the next
                                            // screen. Not every route it takes closes this
                                            // activity.
                                            goNext(resLoginData);
                                        }
                                    } else {
                                        // TODO：处理错误消息
                                        Toast.makeText(ChangeGenreActivity.this, resLoginData.getError_msg(), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // TODO:数据错误
                                    Toast.makeText(ChangeGenreActivity.this, resLoginData != null ? resLoginData.getError_msg() : "数据错误", Toast.LENGTH_SHORT).show();
                                }
                            } catch (Throwable e) {
                                // Only logged; the user sees no toast and stays on the animated
                                // screen.
                                e.printStackTrace();
                            }
                        }
                    });
            }
        }, 1000);

    }

    /**
     * Genre 0 goes straight to the main page and closes this screen. For genre 1, the codes in
     * new_unfinish mean 1 base info, 2 real name and 3 company info. The first pending step in
     * that order wins, whatever the array order, so [3, 1] opens base info. Any other genre opens
     * nothing.
     */
    private void goNext(ResLoginData resLoginData) {

        // This route sets userFinish, while the genre-1 routes set companyFinish instead.
        if (resLoginData.getData().getUser().getGenre() == 0) {
            // 个人身份直接到主页面
            if (MyApplication.getInstance().mainActivity != null) {
                // The old main page is closed first so the newly started one replaces it with the
                // new genre.
                MyApplication.getInstance().mainActivity.finish();
            }
            SPUtils.saveIntData(this, "genre", resLoginData.getData().getUser().getGenre());
            SPUtils.saveBooleanData(this,"userFinish", true);
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else if (resLoginData.getData().getUser().getGenre() == 1) {
            // 用户是机构或招聘者
            int[] unFinishField = resLoginData.getData().getNew_unfinish();
            // A null or empty list means no step is pending. In that case ComayStatus takes over,
            // and it does close this screen.
            if (unFinishField != null && unFinishField.length > 0) {
                boolean gotoBaseInfo = false;
                boolean gotoRealName = false;
                boolean gotoCompanyInfo = false;
                // Codes outside 1 to 3 are ignored. If every code is unknown, the last branch
                // below opens the main page.
                for (int field : unFinishField) {
                    if (field == 1)
                        gotoBaseInfo = true;
                    else if (field == 2)
                        gotoRealName = true;
                    else if (field == 3)
                        gotoCompanyInfo = true;
                }
                if (gotoBaseInfo) {
                    // This screen stays open under the step so that onActivityResult can continue
                    // the flow when the step returns.
                    startActivityForResult(new Intent(this, CompanyBaseInfoActivity.class).putExtra("showBackArrow", true), GOTO_BASE_INFO);
                } else if (gotoRealName) {
                    startActivityForResult(new Intent(this, RealNameActivity.class), GOTO_REAL_NAME);
                } else if (gotoCompanyInfo) {
                    // Unlike the genre-0 route and ComayStatus, this branch and the next one start
                    // the main page without finishing this screen.
                    if (MyApplication.getInstance().mainActivity != null) {
                        MyApplication.getInstance().mainActivity.finish();
                    }
                    SPUtils.saveIntData(this, "genre", resLoginData.getData().getUser().getGenre());
                    SPUtils.saveBooleanData(this, "companyFinish", true);
                    startActivity(new Intent(this, MainActivity.class));
                } else {
                    // 这种情况先让机构或招聘者进入主页面，如果没有认证成功，在认证成功页面走判断流程
                    if (MyApplication.getInstance().mainActivity != null) {
                        MyApplication.getInstance().mainActivity.finish();
                    }
                    SPUtils.saveIntData(this, "genre", resLoginData.getData().getUser().getGenre());
                    SPUtils.saveBooleanData(this, "companyFinish", true);
                    startActivity(new Intent(this, MainActivity.class));
                }
            } else {
                ComayStatus(resLoginData);
            }
        }


    }

    /**
     * A successful base-info step chains to the real-name step. A successful real-name step
     * fetches the company status: 0 opens the audit page with error=false, 1 stores genre 1 and
     * replaces the main page with autoPublish set, and 2 opens the audit page with error=true. Any
     * other status opens nothing but still closes this screen. An empty response closes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the two request codes below are acted on; results from any other request are
        // ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GOTO_BASE_INFO:
                    // Base info is done, so real name opens next. Its result comes back here as
                    // GOTO_REAL_NAME.
                    startActivityForResult(new Intent(this, RealNameActivity.class), GOTO_REAL_NAME);
                    break;
                case GOTO_REAL_NAME:
                    HttpManager.getCompanyDetailRequest(0, 1, new StringCallback() {
                        CompanyData companyData;

                        @Override
                        public void onSuccess(String s, okhttp3.Call call, Response response) {
                            if (!TextUtils.isEmpty(s)) {
                                companyData = JsonUtil.parseJsonToBean(s, CompanyData.class);
                                if (companyData != null && companyData.getData() != null && companyData.getData().getCompany() != null) {
                                    CompanyData.Company company = companyData.getData().getCompany();
                                    if (company.getStatus() == 0) {
                                        startActivity(new Intent(ChangeGenreActivity.this, AuditActivity.class).putExtra("error", false));
                                    } else if (company.getStatus() == 1){
                                        if (MyApplication.getInstance().mainActivity != null) {
                                            MyApplication.getInstance().mainActivity.finish();
                                        }
                                        // Genre 1 is written directly because the real-name step
                                        // is only reached from the genre-1 routes of goNext.
                                        SPUtils.saveIntData(ChangeGenreActivity.this, "genre", 1);
                                        SPUtils.saveBooleanData(ChangeGenreActivity.this, "companyFinish", true);
                                        SPUtils.saveBooleanData(ChangeGenreActivity.this,"autoPublish", true);
                                        startActivity(new Intent(ChangeGenreActivity.this, MainActivity.class));
                                    } else if (company.getStatus() == 2) {
                                        startActivity(new Intent(ChangeGenreActivity.this, AuditActivity.class).putExtra("error", true));
                                    }


                                }
                                // Runs for every non-empty body, even when the company part is
                                // missing or fails to parse. In that case the screen closes
                                // without opening another.
                                finish();

                            }
                        }

                    });

                    break;
            }
        } else {
            // A cancelled step falls back to requesting personal mode, and the response takes the
            // same save-and-route path as in onCreate. If the server returns genre 0, goNext opens
            // the main page and closes this screen.
            if (requestCode == GOTO_BASE_INFO || requestCode == GOTO_REAL_NAME) {
                HttpManager.changeGenre(0, new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        try {
                            ResLoginData resLoginData = JsonUtil.parseJsonToBean(s, ResLoginData.class);
                            if (resLoginData != null && resLoginData.getData() != null) {
                                if (resLoginData.getError_code() == 0) {
                                    String aliasName = SPUtils.getStringData(ChangeGenreActivity.this, "yzp_alias", "");
                                    // Read before yzp_alias is overwritten below, so the old alias
                                    // can be cleared from push.
                                    int aliasGenre = SPUtils.getIntData(ChangeGenreActivity.this, "genre", -1);
                                    // 清除推送设置
                                    PushUtil.cleanPushInfor(ChangeGenreActivity.this, aliasName, aliasGenre,
                                            resLoginData.getData().getUser().getYzp_alias(),
                                            resLoginData.getData().getUser().getGenre());
                                    ResLoginData.UserData userData = resLoginData.getData().getUser();
                                    if (userData != null) {
                                        SPUtils.saveStringData(ChangeGenreActivity.this, "token", resLoginData.getData().getToken());
                                        SPUtils.saveStringData(ChangeGenreActivity.this, "realname", userData.getRealname());
                                        SPUtils.saveStringData(ChangeGenreActivity.this, "im_username", userData.getIm_username());
                                        SPUtils.saveStringData(ChangeGenreActivity.this, "im_password", userData.getIm_password());//这里就是设置的密码
                                        SPUtils.saveIntData(ChangeGenreActivity.this, "user_id", userData.getUser_id());
                                        SPUtils.saveStringData(ChangeGenreActivity.this, "yzp_alias", userData.getYzp_alias());
                                        SPUtils.saveStringData(ChangeGenreActivity.this, "mobile", userData.getMobile());

                                        // 设置推送新的alias
                                        PushUtil.initPush(ChangeGenreActivity.this, userData.getYzp_alias(),
                                                userData.getGenre());

                                        goNext(resLoginData);
                                    }
                                } else {
                                    // TODO：处理错误消息
                                    Toast.makeText(ChangeGenreActivity.this, resLoginData.getError_msg(), Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // TODO:数据错误
                                Toast.makeText(ChangeGenreActivity.this, resLoginData != null ? resLoginData.getError_msg() : "数据错误", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Throwable e) {
                            // Only logged, so after a failed fallback the user stays on this
                            // screen with no message.
                            e.printStackTrace();
                        }
                    }
                });
            }
        }


    }

    /**
     * Handles an organisation with no pending steps. It stores the returned genre, marks
     * companyFinish, replaces the main page and closes this screen.
     */
    private void ComayStatus(ResLoginData resLoginData) {
        if (MyApplication.getInstance().mainActivity != null) {
            MyApplication.getInstance().mainActivity.finish();
        }
        SPUtils.saveIntData(this, "genre", resLoginData.getData().getUser().getGenre());
        SPUtils.saveBooleanData(this, "companyFinish", true);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the runnable stops the delayed genre request if the screen closes within the
        // first second. A request already sent still delivers its callback.
        changeTip.removeCallbacks(changeRunnable);
        ((AnimationDrawable)changeImg.getDrawable()).stop();
    }
}
