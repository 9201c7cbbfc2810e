package com.ixralix.yizhipin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.utils.ScreenUtil;

/**
 * Asks a seeker without works to upload one before opening a job. Next (去上传) closes the dialog
 * and hands on to the listener, which opens the works screen; cancel only closes it.
 */
public class UploadTipsDialog extends Dialog implements View.OnClickListener {

    private OnClickNextBtnListener onClickNextBtnListener;

    public UploadTipsDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple);
        // 80% of the screen width, height wraps the text.
        getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.simple_dialog_title)).setText("温馨提示");
        ((TextView) findViewById(R.id.simple_dialog_message)).setText("您还没有上传作品，上传作品后才能查看职位详情");
        TextView cancel = (TextView) findViewById(R.id.simple_dialog_cancel_btn);
        cancel.setText("取消");
        cancel.setOnClickListener(this);
        TextView next = (TextView) findViewById(R.id.simple_dialog_confirm_btn);
        next.setText("去上传");
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.simple_dialog_confirm_btn && onClickNextBtnListener != null) {
            onClickNextBtnListener.onNext();
        }
    }

    public void setOnClickNextBtnListener(OnClickNextBtnListener onClickNextBtnListener) {
        this.onClickNextBtnListener = onClickNextBtnListener;
    }

    public interface OnClickNextBtnListener {
        void onNext();
    }
}
