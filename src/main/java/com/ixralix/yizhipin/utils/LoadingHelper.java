/*
 * Shows and hides a progress dialog with a fixed loading message, created for the context given at
 * construction.
 */
package com.ixralix.yizhipin.utils;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingHelper {

    ProgressDialog mDialog;

    Context mContext;

    public LoadingHelper(Context context) {
        this.mContext = context;
        mDialog = new ProgressDialog(context);
        mDialog.setMessage("加载中");
    }

    public void show() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(mContext);
            mDialog.setMessage("加载中");
        }
        mDialog.show();
    }

    public void dismiss() {
        // The isShowing check lets dismiss be called when nothing is displayed without touching
        // the dialog.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

}
