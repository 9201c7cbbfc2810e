package com.ixralix.yizhipin.base.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ixralix.yizhipin.R;

/**
 * Dialog that slides in at the bottom of the screen, full width. Subclasses build their content
 * in onCreate() (setContentView, listeners), which runs when the dialog is first shown. The
 * activity it is created with is its owner activity.
 */
public abstract class BottomDialogBase extends Dialog {

    public BottomDialogBase(Context context) {
        this(context, R.style.BottomDialogStyle);
    }

    public BottomDialogBase(Context context, int themeResId) {
        super(context, themeResId);
        if (context instanceof Activity) {
            setOwnerActivity((Activity) context);
        }
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    /**
     * Builds the content; called once, from the first show().
     */
    protected abstract void onCreate();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onCreate();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.BOTTOM;
            window.setAttributes(lp);
        }
    }
}
