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
 * Tells the user that their points (积分) are too few for this action. Next (联系客服) closes the
 * dialog and hands on to the listener, which calls the hotline; cancel only closes it.
 */
public class JifenNotTipsDialog extends Dialog implements View.OnClickListener {

    private OnClickNextBtnListener onClickNextBtnListener;

    public JifenNotTipsDialog(Context context) {
        super(context, R.style.AlertDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_simple);
        // 80% of the screen width, height wraps the text.
        getWindow().setLayout((int) (ScreenUtil.getScreenWidth(getContext()) * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT);
        setCanceledOnTouchOutside(true);
        ((TextView) findViewById(R.id.simple_dialog_title)).setText("积分不足");
        ((TextView) findViewById(R.id.simple_dialog_message)).setText("您的积分不足，暂时无法使用该功能，请联系客服充值积分");
        TextView cancel = (TextView) findViewById(R.id.simple_dialog_cancel_btn);
        cancel.setText("取消");
        cancel.setOnClickListener(this);
        TextView next = (TextView) findViewById(R.id.simple_dialog_confirm_btn);
        next.setText("联系客服");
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
