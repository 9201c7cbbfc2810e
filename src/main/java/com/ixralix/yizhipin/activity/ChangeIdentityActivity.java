/*
 * Lets the user switch between personal identity (genre 0) and organisation or recruiter identity
 * (genre 1). onResume reads the stored genre and sets the status text, button label and avatar to
 * match. Tapping the button sends the other genre to the server. On success the returned genre is
 * stored, the tracked activities and the main page are closed, and either the main page or
 * ModifyAvatarActivity opens, depending on whether the new identity already has its info.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.MainActivity;
import com.ixralix.yizhipin.MyApplication;
import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.SPUtils;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 切换身份页面
 */
public class ChangeIdentityActivity extends BaseActivity {

    private static final String TAG = ChangeIdentityActivity.class.getSimpleName();

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.activity_change_identity_avatar)
    ImageView avatar;
    @BindView(R.id.activity_change_identity_identity_tv)
    TextView identityTv;
    @BindView(R.id.activity_change_identity_change_btn)
    TextView changeBtn;

    // 身份类型 0：个人 1：企业或招聘者
    private int genre;


    @OnClick({R.id.activity_change_identity_change_btn, R.id.title_back_black})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black://返回
                finish();
                break;
            // The other identity is requested and the field keeps the current one, so a failed
            // request can be tried again. Values other than 0 and 1 are sent unchanged.
            case R.id.activity_change_identity_change_btn://切换身份
                int target = genre;
                if (genre == 0)
                    target = 1;
                else if (genre == 1)
                    target = 0;
                changeGenre(target);
                break;
        }

    }

    /**
     * Only a response whose error_code reads as 0 stores anything or navigates. Other codes and
     * request errors leave the stored genre and this screen unchanged.
     */
    private void changeGenre(int target) {
        HttpManager.changeGenre(target, new BaseCallback() {
            @Override
            public void onSuccess(String s, Call call, Response response) {
                super.onSuccess(s, call, response);
                try {
                    JSONObject jo = new JSONObject(s);
                    // optInt gives 0 when error_code is absent, so such a body also takes this
                    // branch.
                    if (jo.optInt("error_code") == 0) {
                        JSONObject joData = jo.optJSONObject("data");
                        // The genre that gets stored is the one the server returns, which may
                        // differ from the one requested.
                        int genre = joData.optInt("genre");
                        SPUtils.saveIntData(ChangeIdentityActivity.this, "genre", genre);
                        int hasUserInfo = joData.optInt("has_user_info");
                        int hasCompanyInfo = joData.optInt("has_company_info");
                        // Closes the activities that AppManager tracks; initView registers this
                        // screen there.
                        AppManager.getAppManager().finishAllActivity();
                        if (MyApplication.getInstance().mainActivity != null) {
                            MyApplication.getInstance().mainActivity.finish();
                        }
                        if (genre == 0) {
                            // A has_user_info of 0, which optInt also gives when the key is
                            // missing, sends the user to ModifyAvatarActivity with from=1.
                            // Otherwise the main page opens. A returned genre other than 0 or 1
                            // opens nothing after everything is closed.
                            if (hasUserInfo == 0) {
                                Intent intent = new Intent(ChangeIdentityActivity.this, ModifyAvatarActivity.class);
                                intent.putExtra("from", 1);
                                startActivity(intent);
                            } else {
                                startActivity(MainActivity.class);
                            }
                        } else if (genre == 1) {
                            // The same check as for genre 0, but based on has_company_info.
                            if (hasCompanyInfo == 0) {
                                Intent intent = new Intent(ChangeIdentityActivity.this, ModifyAvatarActivity.class);
                                intent.putExtra("from", 1);
                                startActivity(intent);
                            } else {
                                startActivity(MainActivity.class);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Only defers to BaseCallback; the stored genre and the current screen stay as they
            // were.
            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }


    @Override
    public int bindLayout() {
        return R.layout.activity_change_identity;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume so the labels follow a genre changed elsewhere. With nothing
        // stored the personal state is shown, and any value other than 0 is shown as the recruiter
        // state.
        genre = SPUtils.getIntData(this, "genre", 0);
        identityTv.setText(genre == 0 ? "您当前的状态是“我要找工作”" : "您当前的状态是“我要招人才”");
        changeBtn.setText(genre == 0 ? "切换为“我要招人才”" : "切换为“我要找工作”");
        avatar.setImageResource(genre == 0 ? R.mipmap.personal_avatar : R.mipmap.enterprise_avatar);
    }
}
