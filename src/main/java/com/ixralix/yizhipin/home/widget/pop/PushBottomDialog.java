/*
 * Shows a bottom dialog built from its own layout with a cancel and a confirm button. Cancel only
 * closes the dialog. Confirm opens the permission settings through Utils and then closes the
 * dialog, so both buttons end in dismiss.
 */
package com.ixralix.yizhipin.home.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BottomDialogBase;
import com.ixralix.yizhipin.utils.Utils;

/**
 * 底部显示弹窗 支持确认/取消
 */

public class PushBottomDialog extends BottomDialogBase implements View.OnClickListener {
    public PushBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        // The layout has to be set before the lookups below, because findViewById searches it.
        setContentView(R.layout.dialog_home_push_view);
        RelativeLayout dialog_simple_rl = (RelativeLayout) this.findViewById(R.id.dialog_simple_rl);
        TextView simple_dialog_confirm_btn = (TextView) this.findViewById(R.id.simple_dialog_confirm_btn);
        TextView simple_dialog_cancel_btn = (TextView) this.findViewById(R.id.simple_dialog_cancel_btn);
        simple_dialog_cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        simple_dialog_confirm_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils.openPermissionSetting(getContext());
                dismiss();
            }
        });
    }


    /**
     * Closes the dialog on any click this listener receives.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }


}
