/*
 * Shows a bottom dialog asking whether to share. Confirm posts a ShowShareEvent on the default
 * EventBus and then dismisses, so whatever subscribes to that event carries out the share. Cancel
 * only dismisses.
 */
package com.ixralix.yizhipin.home.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BottomDialogBase;
import com.ixralix.yizhipin.model.home.ShowShareEvent;

import org.greenrobot.eventbus.EventBus;

public class UserHomeBottomDialog extends BottomDialogBase implements View.OnClickListener{
    public UserHomeBottomDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_home_user_share_view);
        RelativeLayout rl = findViewById(R.id.dialog_simple_rl);
        TextView confirm = findViewById(R.id.simple_dialog_confirm_btn);
        TextView cancel = findViewById(R.id.simple_dialog_cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ShowShareEvent());
                dismiss();
            }
        });
    }

    /**
     * Closes the dialog for any view this listener is attached to; the two buttons above use their
     * own listeners instead.
     */
    @Override
    public void onClick(View view) {
        dismiss();
    }

}
