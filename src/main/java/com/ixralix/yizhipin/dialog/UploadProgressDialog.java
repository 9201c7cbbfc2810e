/*
 * Centered dialog showing an animated image and a percentage text while an upload runs. The
 * content is inflated in the constructor, so setProgress and hideProgress can be called before the
 * first show. show() starts the image's frame animation, and dismiss() stops it.
 */
package com.ixralix.yizhipin.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixralix.yizhipin.R;

public class UploadProgressDialog extends Dialog {
    private AnimationDrawable anim;
    private ImageView img;
    private TextView tvProgress;

    public UploadProgressDialog(Context context) {
        super(context, R.style.progress_dialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        View v = inflater.inflate(R.layout.dialog_upload_progress, null);
        img = (ImageView) v.findViewById(R.id.load_img);
        tvProgress = (TextView) v.findViewById(R.id.load_text);
        setContentView(v);
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }


    public void hideProgress() {
        // Hides the text for good: later setProgress calls still update it, but it stays
        // invisible.
        tvProgress.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        super.show();
        // The image's drawable must be an AnimationDrawable or this cast throws; it is fetched
        // again on each show.
        anim = (AnimationDrawable) img.getDrawable();
        anim.start();
    }

    @Override
    public void dismiss() {
        // anim is only set in show; an upload that fails before its first progress event closes a
        // dialog that never showed.
        if (anim != null) anim.stop();
        super.dismiss();
    }

    public void setProgress(int progress) {
        // findViewById returns null when the layout has no load_text view, and this guard makes
        // updates a no-op in that case.
        if (tvProgress == null) {
            return;
        }
        String progressString = progress + "%";
        // Repeated reports of the same value, such as 42 twice, both produce "42%", so the text is
        // set only when the value changes.
        if (TextUtils.equals(progressString, tvProgress.getText().toString())) {
            return;
        }
        tvProgress.setText(progress + "%");
    }
}
