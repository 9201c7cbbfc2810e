/*
 * Lets the user edit a company introduction, save it to the server and hand the saved text back to
 * the caller. onCreate reads the current text from the INTRO extra and binds the views. It then
 * attaches a watcher that keeps the remaining-character counter and the next button's enabled
 * state in step with the field. Tapping next sends the text in a CompanyIntroRequest, and only a
 * reply with error_code 0 returns RESULT_OK with the text under INTRO and closes the screen.
 */
package com.ixralix.yizhipin.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.BaseData;
import com.ixralix.yizhipin.request.CompanyIntroRequest;
import com.ixralix.yizhipin.utils.JsonUtil;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.T;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;
import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class EditCompanyIntroActivity extends BaseNewActivity {


    /**
     * Extra key used both for the incoming text and for the saved text in the result Intent.
     */
    public static final String INTRO = "intro";

    @BindView(R.id.et_intro)
    EditText etIntro;
    @BindView(R.id.intro_word_count)
    TextView tvCount;
    @BindView(R.id.btn_next)
    TextView btnNext;

    private String intro;
    @BindView(R.id.base_back_view)
    ImageView backView;
    @BindView(R.id.max_title)
    TextView maxTitle;
    @BindView(R.id.status_bar_view)
    View status_bar_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_company_intro);
        // Read before binding; it is null when the caller passes no INTRO extra.
        intro = getIntent().getStringExtra(INTRO);
        // Binding must come before any use of the annotated view fields below, which stay null
        // until then.
        ButterKnife.bind(this);
        UIUtil.setRelativeLayoutParams(status_bar_view, ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));
        maxTitle.setText("公司介绍");
        backView.setImageResource(R.drawable.ac_new_hx);
        etIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter shows 1000 minus the current length, so 120 characters shows 880.
                // Next is enabled only while the field is non-empty.
                int count = etIntro.getText().toString().length();
                tvCount.setText(String.valueOf(1000 - count));
                btnNext.setEnabled(count > 0);
            }
        });
        // setText runs the watcher added above, so the counter and the next button match the
        // passed intro from the start.
        etIntro.setText(intro);
        // Sets the counter again from intro directly, counting a null intro as 0 and so showing
        // 1000.
        tvCount.setText(String.valueOf(1000 - (intro != null ? intro.length() : 0)));
    }

    @OnClick({R.id.btn_next, R.id.base_back_layout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            case R.id.btn_next:

                // The text sent is read at tap time. If the reply is empty or error_code is
                // nonzero, the screen stays open and no result is set.
                HttpManager.getCompanyInput(new CompanyIntroRequest(etIntro.getText().toString()), new StringCallback() {
                    @Override
                    public void onSuccess(String s, Call call, Response response) {
                        if (!TextUtils.isEmpty(s)) {
                            BaseData companyTypeData = JsonUtil.parseJsonToBean(s, BaseData.class);
                            if (companyTypeData.getError_code() == 0) {

                                T.showShort(EditCompanyIntroActivity.this, "保存成功");
                                Intent intent = new Intent();
                                // The text is read again when the reply arrives, so edits made
                                // while the request was pending are what the caller receives.
                                intent.putExtra(INTRO, etIntro.getText().toString());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            }
                        }

                    }
                });
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after every finish, whether from back or from a successful save, so both close with
        // the same exit animation.
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }
}
