/*
 * Bottom dialog for the edit action: onCreate sets its layout, wires cancel to dismiss, and wires
 * confirm to open UserInfoActivity for the stored user and then dismiss. Its own onClick also only
 * dismisses.
 */
package com.ixralix.yizhipin.mine.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UserInfoActivity;
import com.ixralix.yizhipin.base.widget.BottomDialogBase;
import com.ixralix.yizhipin.utils.SPUtils;

/**
 * 编辑按钮
 */

public class MineEditBottomDialog extends BottomDialogBase implements View.OnClickListener {
    public MineEditBottomDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_mine_edit_share_view);
        RelativeLayout dialog_simple_rl = (RelativeLayout) findViewById(R.id.dialog_simple_rl);
        TextView tv_confirm_submit = (TextView) findViewById(R.id.simple_dialog_confirm_btn);

        TextView tv_cancel = (TextView) findViewById(R.id.simple_dialog_cancel_btn);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        tv_confirm_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // user_id comes from SPUtils with default 0 when nothing is stored; the true flag
                // is passed unchanged to UserInfoActivity.launch.
                UserInfoActivity.launch(getContext(), SPUtils.getIntData(getContext(), "user_id", 0), true);
                dismiss();
            }
        });
    }

    /**
     * Dismisses for any view this dialog is registered on as listener; the two buttons above use
     * separate listeners.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }



}
