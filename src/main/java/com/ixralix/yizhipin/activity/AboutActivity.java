/*
 * Shows the about screen with a title bar; back finishes the activity, and the agreement link
 * opens H5Activity with the user agreement page address in its "url" extra.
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

public class AboutActivity extends BaseActivity {
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.agreement)
    TextView agreement;

    @Override
    public int bindLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initParams(Bundle params) {

    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleHead.setText("关于");
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick({R.id.title_back_black, R.id.agreement})
    public void onClick(View view) {
        // Both ids are wired to this one method by the @OnClick binding, so the switch tells them
        // apart.
        switch (view.getId()) {
            case R.id.title_back_black:
                finish();
                break;
            case R.id.agreement:
                //用户协议
                Intent intent1 = new Intent(this, H5Activity.class);
                intent1.putExtra("url", "https://jobapp.example/user/rule");
                startActivity(intent1);
                break;
        }
    }
}
