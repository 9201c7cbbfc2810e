/*
 * Edits a job description. Text passed in under "intro" is placed in the field with the cursor at
 * its end. The confirm icon returns the trimmed text to the caller as a result, while the back
 * arrow closes without setting one.
 */
package com.ixralix.yizhipin.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.BaseActivity;

public class JobDescriptionActivity extends BaseActivity{
    @BindView(R.id.title_back_black)
    ImageView titleBackBlack;
    @BindView(R.id.title_head)
    TextView titleHead;
    @BindView(R.id.title_confirm)
    ImageView titleConfirm;
    @BindView(R.id.job_desc_et)
    EditText et;
    /**
     * Defaults to empty, so initView can test isEmpty without a null check when no parameters
     * arrive.
     */
    private String intro = "";
    @Override
    public int bindLayout() {
        return R.layout.activity_job_description;
    }

    @Override
    public void initParams(Bundle params) {
        if (params != null){
            intro = params.getString("intro", "");
        }
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this);
        titleBackBlack.setVisibility(View.VISIBLE);
        titleHead.setVisibility(View.VISIBLE);
        titleConfirm.setVisibility(View.VISIBLE);
        titleHead.setText("职位描述");

        if (!intro.isEmpty()){
            et.setText(intro);
            // Puts the cursor after the last character, so typing continues the existing text.
            et.setSelection(intro.length());
        }
    }

    @Override
    public void doBusiness(Context context) {

    }

    @OnClick({R.id.title_back_black,R.id.title_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back_black:
                // No result is set, so the caller receives RESULT_CANCELED.
                finish();
                break;
            case R.id.title_confirm:
                Intent intent = new Intent();
                // Leading and trailing whitespace is dropped, so "  Java dev " comes back as "Java
                // dev".
                intent.putExtra("job_description",et.getText().toString().trim());
                setResult(RESULT_OK,intent);
                finish();
                break;
        }

    }
}
