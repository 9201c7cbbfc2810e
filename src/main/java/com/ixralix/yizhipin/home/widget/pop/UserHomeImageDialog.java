/*
 * Shows an image in a bottom dialog. Tapping the image opens FatSalaryActivity and closes the
 * dialog, while cancel just closes it. The picture comes from setUrl, which loads it with
 * GlideUtils into the view found in onCreate.
 */
package com.ixralix.yizhipin.home.widget.pop;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;
import com.ixralix.yizhipin.base.widget.BottomDialogBase;
import com.ixralix.yizhipin.home.activity.FatSalaryActivity;
import com.ixralix.yizhipin.utils.GlideUtils;

public class UserHomeImageDialog extends BottomDialogBase implements View.OnClickListener{
    private ImageView confirm;
    private String imageUrl;
    public UserHomeImageDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.dialog_home_iamg_view);
        confirm = findViewById(R.id.image_dialog_view);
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
                FatSalaryActivity.launch(getContext());
                dismiss();
            }
        });

    }

    /**
     * confirm is only assigned in onCreate, so this must be called after onCreate has run; the url
     * is also kept in imageUrl.
     */
    public void setUrl(String url) {
        this.imageUrl = url;
        GlideUtils.loadImage(getContext(),imageUrl,confirm);
    }

    @Override
    public void show() {
        super.show();
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }
}
