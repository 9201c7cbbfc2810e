/*
 * Displays a company introduction passed in the intent extra under KEY_DATA, on a screen whose
 * back area closes it.
 */
package com.ixralix.yizhipin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.base.widget.StatusBarUtil;

public class CompanyIntroActivity extends BaseNewActivity {

    public static final String KEY_DATA = "data";

    @BindView(R.id.root_view)
    View rootView;
    @BindView(R.id.company_intro)
    TextView companyIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The flag is assigned before super.onCreate runs, so it is already false during the base
        // class's creation steps.
        isStatusBarChangeBlack = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_intro);
        ButterKnife.bind(this);
        // rootView is only available after ButterKnife.bind, so the padding call has to follow the
        // bind.
        StatusBarUtil.setPaddingSmart(this, rootView);

        // A missing extra yields null, and TextView.setText treats null as empty text.
        String intro = getIntent().getStringExtra(KEY_DATA);
        companyIntro.setText(intro);
    }

    @OnClick({R.id.base_back_layout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.base_back_layout:
                finish();
                break;
            default:
                break;
        }
    }

}
