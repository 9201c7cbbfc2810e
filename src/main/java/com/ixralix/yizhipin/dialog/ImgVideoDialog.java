/*
 * Shows a bottom sheet that offers a picture or a video. A tap on either choice goes to the Photo
 * callback passed to the constructor, and any other button closes the sheet.
 */
package com.ixralix.yizhipin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixralix.yizhipin.R;

/**
 * Bottom chooser for a new work: picture or video. The choice goes to Photo; the caller closes
 * the dialog there. Cancel only closes it.
 */
public class ImgVideoDialog extends Dialog implements View.OnClickListener {

    private Photo photo;

    public ImgVideoDialog(Context context, Photo photo) {
        super(context, R.style.BottomDialogStyle);
        this.photo = photo;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.img_video_dialog);
        // Stretches the window to the full screen width and the content's height, and pins it to
        // the bottom edge.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCanceledOnTouchOutside(true);
        findViewById(R.id.img_video_dialog_photo).setOnClickListener(this);
        findViewById(R.id.img_video_dialog_video).setOnClickListener(this);
        findViewById(R.id.img_video_dialog_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A choice does not dismiss the dialog. If no Photo is set, a tap on a choice does
        // nothing.
        if (id == R.id.img_video_dialog_photo) {
            if (photo != null) {
                photo.photo();
            }
        } else if (id == R.id.img_video_dialog_video) {
            if (photo != null) {
                photo.video();
            }
        } else {
            // Any other clicked view, which here is only cancel, closes the dialog.
            dismiss();
        }
    }

    public interface Photo {
        void photo();

        void video();
    }
}
