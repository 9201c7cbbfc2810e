/*
 * Prompts the user to complete their resume. Tapping the content area reads the unfinished-section
 * codes from the FinishData passed to the constructor and opens the matching screen. Cancel only
 * closes the dialog.
 */
package com.ixralix.yizhipin.home.widget.pop;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.activity.UploadProductionsActivity;
import com.ixralix.yizhipin.base.widget.BottomDialogBase;
import com.ixralix.yizhipin.mine.JobExpectationsActivity;
import com.ixralix.yizhipin.model.mine.FinishData;

public class UserResumeDialog extends BottomDialogBase {
    private FinishData.UserFinishData finishData;
    public UserResumeDialog(Context context, FinishData.UserFinishData finishData) {
        super(context);
        this.finishData = finishData;
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_home_resume);
        TextView cancel = findViewById(R.id.simple_dialog_cancel_btn);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        findViewById(R.id.content_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 3 opens JobExpectationsActivity and takes priority over code 2, which opens
                // UploadProductionsActivity sliding in from the bottom. For example, {2, 3} opens
                // job expectations, {2} opens uploads, and with neither code the dialog just
                // closes.
                int[] new_unfinish = finishData.getNew_unfinish();

                // The dialog is dismissed first and the next screen is then started from the owner
                // activity, so an owner activity must be set on this dialog.
                dismiss();
                boolean isContainWork = false;
                boolean isContainProcution = false;
                for (int i: new_unfinish){
                    if (i==2){
                        isContainProcution = true;
                    }
                    else if (i==3){
                        isContainWork = true;
                    }
                }
                if (isContainWork){
                    JobExpectationsActivity.luanch(getOwnerActivity(),true);
                }else if (isContainProcution){
                    Intent intent = new Intent(getOwnerActivity(),UploadProductionsActivity.class);
                    getOwnerActivity().startActivity(intent);
                    getOwnerActivity().overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
                }

            }
        });
    }

    @Override
    public void show() {
        super.show();
    }
}
