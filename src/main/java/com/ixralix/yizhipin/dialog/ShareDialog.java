/*
 * Full-width bottom sheet with a cancel button and three share buttons. A click on any share
 * button passes the clicked view to the OnShareClickListener and then closes the dialog, while
 * cancel only closes it. The listener must be set before a share button is clicked.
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
import com.ixralix.yizhipin.utils.ScreenUtil;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private OnShareClickListener listener;

    public ShareDialog(Context context) {
        super(context, R.style.BottomDialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_dialog_share_bottom);
        // 设置dialog
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ScreenUtil.getScreenWidth(getContext());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full screen width and content height, pinned to the bottom edge.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.share_cancel).setOnClickListener(this);
        findViewById(R.id.share_weibo).setOnClickListener(this);
        findViewById(R.id.share_wechat).setOnClickListener(this);
        findViewById(R.id.share_friend_circle).setOnClickListener(this);
    }

    public ShareDialog setOnShareListener(OnShareClickListener listener) {
        // Returns this so the listener can be set in the same expression as the constructor.
        this.listener = listener;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.share_cancel) {
            dismiss();
        } else {
            // The listener runs before dismiss(), so it receives the view while the dialog is
            // still showing.
            listener.onShareClick(v);
            dismiss();
        }

    }

    /**
     * The listener tells the targets apart by the view's id: share_weibo, share_wechat or
     * share_friend_circle.
     */
    public interface OnShareClickListener {
        void onShareClick(View view);
    }
}
