/*
 * Bottom dialog whose onCreate sets its layout and wires two buttons: cancel only dismisses, while
 * confirm opens SurplusStepActivity and then dismisses. The onClick from View.OnClickListener also
 * only dismisses, for any view it is registered on.
 */
package com.ixralix.yizhipin.mine.widget;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BottomDialogBase;
import com.ixralix.yizhipin.mine.SurplusStepActivity;

public class MineBottomDialog extends BottomDialogBase implements View.OnClickListener {
    public MineBottomDialog(Context context) {
        super(context);
    }


    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_mine_user_share_view);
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
                // The activity is started from the dialog's context before dismiss runs.
                SurplusStepActivity.luanch(getContext());
                dismiss();
            }
        });
    }

    /**
     * Dismisses for whatever view this dialog is set on as click listener; onCreate's buttons use
     * their own listeners instead.
     */
    @Override
    public void onClick(View v) {
        dismiss();
    }



}
