/*
 * Shows the enterprise certification screen with a visible back arrow and title. A click on the
 * business-license row opens BusinessLicenceCertificateActivity, and the back arrow closes the
 * screen. initView binds the views with ButterKnife, then registers the activity with AppManager
 * before it sets up the title bar.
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

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;
import com.ixralix.yizhipin.utils.AppManager;

public class EnterpriseCertificateActivity extends BaseActivity {
    private static final String TAG = EnterpriseCertificateActivity.class.getSimpleName();

    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    /**
     * Routes clicks by view id: the back arrow finishes the activity, and the business-license row
     * opens the next screen through BaseActivity's startActivity(Class) helper.
     */
    @OnClick({R.id.title_back_black, R.id.business_license_rl, R.id.legal_qualification_certificate_rl})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.business_license_rl:
                startActivity(BusinessLicenceCertificateActivity.class);
                break;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_enterprise_certificate;
    }

    @Override
    public void initView(View view) {
        // Binding must come first, because titleBackBlack and titleHead stay null until
        // ButterKnife fills them, and the calls below would throw.
        ButterKnife.bind(this);
        AppManager.getAppManager().addActivity(this);

        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("企业认证");

    }


    @Override
    public void initParams(Bundle params) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void doBusiness(Context mContext) {
    }
}
