/*
 * Lets the user edit the company introduction. initParams reads the current text from the "intro"
 * extra, and initView shows it in the EditText with the cursor at the end. The confirm button
 * trims the input, rejects empty text with a toast, and sends the rest through
 * HttpManager.editCompanyBriefIntro. The page closes on back, or once the server answers with
 * error_code 0. The intro field is shared by these steps, so a confirmed request sends the trimmed
 * edit, not the original extra.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.utils.AppManager;
import com.ixralix.yizhipin.utils.T;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公司简介修改页面
 */
public class CompanyBriefIntroductionActivity extends BaseActivity {

    private static final String TAG = CompanyBriefIntroductionActivity.class.getSimpleName();
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_confirm)
    ImageView titleConfirm;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.activity_company_brief_introduction_et)
    EditText editText;

    /**
     * Holds the incoming text until confirm is pressed, then holds the trimmed user input that the
     * request sends.
     */
    private String intro;

    @OnClick({R.id.title_back_black, R.id.title_confirm})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.title_confirm:
                // Trimming makes input of only spaces count as empty, so it is not sent.
                intro = editText.getText().toString().trim();
                if (TextUtils.isEmpty(intro)) {
                    T.showShort(CompanyBriefIntroductionActivity.this, "请输入您的公司简介！");
                } else {
                    // The request reads the intro field just assigned above, so the assignment
                    // must come first.
                    sendCompanyBriefIntroEditRequest();
                }
                break;
            default:
                break;
        }
    }

    private void sendCompanyBriefIntroEditRequest() {
        HttpManager.editCompanyBriefIntro(intro, new BaseCallback() {
            @Override
            public void onSuccess(String response, Call call, Response response1) {
                super.onSuccess(response, call, response1);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int error_code = jsonObject.optInt("error_code");
                    // Only error_code 0 closes the page. Any other code, or a body that fails to
                    // parse, leaves the user here with the text intact and no message. optInt
                    // yields 0 when the key is absent, so a reply without error_code is taken as
                    // success.
                    if (error_code == 0) {
                        T.showShort(CompanyBriefIntroductionActivity.this, "修改成功");
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            // Supplies the text that initView puts into the EditText.
            intro = params.getString("intro");
        }
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("公司简介");
        titleConfirm.setVisibility(View.VISIBLE);
        editText.setText(intro);
        // Puts the cursor after the last character, so typing continues the existing introduction.
        editText.setSelection(intro.length());
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_company_brief_introduction;
    }

    @Override
    public void doBusiness(Context mContext) {

    }
}
