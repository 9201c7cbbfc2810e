package com.ixralix.yizhipin.find.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.utils.ScreenUtil;

/**
 * Confirmation shown once a sign-up form has been sent: one message and an OK button that closes
 * it.
 */
public class ApplyDialogView extends Dialog {

    public ApplyDialogView(Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple);
        getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.simple_dialog_title)).setText("报名成功");
        ((TextView) findViewById(R.id.simple_dialog_message)).setText("您的报名信息已提交，工作人员会尽快与您联系");
        // Only one button: the cancel button is not needed here.
        findViewById(R.id.simple_dialog_cancel_btn).setVisibility(View.GONE);
        TextView confirm = (TextView) findViewById(R.id.simple_dialog_confirm_btn);
        confirm.setText("知道了");
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
