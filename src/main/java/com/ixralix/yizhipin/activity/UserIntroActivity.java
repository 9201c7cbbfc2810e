/*
 * Shows an intro text passed in the launching Intent below a spacer sized to the status bar, with
 * a back control that finishes the screen.
 */
package com.ixralix.yizhipin.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseNewActivity;
import com.ixralix.yizhipin.utils.ScreenUtil;
import com.ixralix.yizhipin.utils.UIUtil;
import com.ixralix.yizhipin.utils.Utils;

public class UserIntroActivity extends BaseNewActivity {
    /**
     * Intent extra key for the text; if the extra is missing, getStringExtra returns null and the
     * TextView stays empty.
     */
    public static final String DATA_KEY = "data";

    @BindView(R.id.status_bar_view)
    View statusBarView;
    @BindView(R.id.base_back_view)
    ImageView backView;
    @BindView(R.id.intro_tv)
    TextView tvIntro;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_intro);
        // Binding must follow setContentView, because the lookups search the inflated window.
        ButterKnife.bind(this);

        // The spacer gets the full screen width and the status bar's height.
        UIUtil.setRelativeLayoutParams(statusBarView, ScreenUtil.getScreenWidth(this), Utils.getStatusBarHeight(this));
        backView.setImageResource(R.mipmap.ic_white_back_shaow);
        tvIntro.setText(getIntent().getStringExtra(DATA_KEY));
    }

    @OnClick({R.id.base_back_layout})
    public void onClick(View v) {
        if (v.getId() == R.id.base_back_layout) {
            finish();
        }
    }
}
