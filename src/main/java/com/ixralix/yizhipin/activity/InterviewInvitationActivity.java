/*
 * Shows one interview invitation. The interview id from the launch parameters drives a detail
 * request, and the JSON reply fills the avatar, contact, company, post, time, address and phone
 * views. The parsed record is kept in data, which the call button later reads to open the dialer
 * with the contact's mobile number. Until a reply with data has been parsed, that button does
 * nothing. The back arrow closes the screen.
 */
package com.ixralix.yizhipin.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.http.BaseCallback;
import com.ixralix.yizhipin.http.HttpManager;
import com.ixralix.yizhipin.model.InterviewDetailData;
import com.ixralix.yizhipin.utils.GlideUtils;
import com.ixralix.yizhipin.utils.JsonUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 功能描述：邀请函界面
 */

public class InterviewInvitationActivity extends BaseActivity {
    /**
     * Id of the interview to show. It stays 0 when no parameters arrive and is sent unchanged to
     * the detail request.
     */
    private int interview_id;
    /**
     * Last parsed detail record. It is null until a successful reply carries data, and the call
     * button checks it before use.
     */
    private InterviewDetailData.DataBean data;

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;

    @BindView(R.id.interview_invitation_avatar)     ImageView avatar;
    @BindView(R.id.interview_invitation_contact_name_post_tv)     TextView contactNamePostTv;
    @BindView(R.id.interview_invitation_company_name_tv)     TextView companyNameTv;
    @BindView(R.id.interview_invitation_post_tv)     TextView postTv;
    @BindView(R.id.interview_invitation_time_tv)     TextView timeTv;
    @BindView(R.id.interview_invitation_address_tv)     TextView addressTv;
    @BindView(R.id.interview_invitation_contact_name_tv)     TextView contactNameTv;
    @BindView(R.id.interview_invitation_contact_phoneNum_tv)     TextView contactPhoneNumTv;
    @BindView(R.id.interview_invitation_btn_next)
    TextView btnNext;

    @Override
    public int bindLayout() {
        return R.layout.activity_interview_invitation;
    }

    @Override
    public void initParams(Bundle params) {
        if (params != null) {
            // The key matches the extra that InterviewManagementActivity puts on its launch intent
            // when a row is tapped.
            interview_id = params.getInt("interview_id");
        }
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("面试邀请");
    }

    @Override
    public void doBusiness(Context context) {
        // The reply is handled inside the callback. The error path only calls the base callback,
        // so on failure the views keep their layout contents and data stays null.
        HttpManager.getInterviewDetail(interview_id, new BaseCallback() {
            @Override
            public void onSuccess(String responseString, Call call, Response response) {
                super.onSuccess(responseString, call, response);
                analyzeData(responseString);
            }

            @Override
            public void onError(Call call, Response response, Exception error) {
                super.onError(call, response, error);
            }
        });
    }

    private void analyzeData(String dataString)
    {
        // When getData() yields null, every view keeps what the layout shows, and the call button
        // stays inert.
        data = JsonUtil.parseJsonToBean(dataString, InterviewDetailData.class).getData();
        if (data != null)
        {
            GlideUtils.loadCircleImageSmall(this, data.getAvatar_url(), avatar);
            // The contact name and job title share one line. For example, name N and job J are
            // shown as "N | J".
            contactNamePostTv.setText(data.getRealname()+" | "+data.getCompany_job());
            companyNameTv.setText(data.getCompany_name());
            postTv.setText(data.getJob());
            timeTv.setText(data.getInterview_time());
            addressTv.setText(data.getLocation());
            contactNameTv.setText(data.getRealname());
            contactPhoneNumTv.setText(data.getMobile());

        }
    }
    @OnClick({R.id.title_back_black, R.id.interview_invitation_btn_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.interview_invitation_btn_next:
                if (data != null)
                {
                    // open the dialer with the contact's number
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call. For example, a mobile value of 123 becomes the URI tel:123.
                    Uri telUri = Uri.parse("tel:"+data.getMobile());
                    intent.setData(telUri);
                    startActivity(intent);
                }
                break;
            case R.id.title_back_black:
                finish();
                break;
        }
    }
}
