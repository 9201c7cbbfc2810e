package com.ixralix.yizhipin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixralix.yizhipin.R;

/**
 * Spinner shown while a screen loads its first data. Back cancels it; a touch outside does not.
 */
public class LoadingDialog extends Dialog {

    private TextView mTextView;

    public LoadingDialog(Context context) {
        this(context, R.style.progress_dialog);
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        setContentView(R.layout.loading_dialog);
        mTextView = (TextView) findViewById(R.id.loading_dialog_text);
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Text under the spinner; empty text hides it.
     */
    public void setMessage(String message) {
        mTextView.setText(message);
        mTextView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }
}
