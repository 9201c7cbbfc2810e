package com.ixralix.yizhipin.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixralix.yizhipin.base.widget.StatusBarUtil;

/**
 * Base of the newer screens, which set their own content in onCreate. The screen draws under a
 * transparent status bar; its icons are dark unless the subclass clears isStatusBarChangeBlack
 * before super.onCreate (for screens that start with a picture at the top).
 */
public class BaseNewActivity extends AppCompatActivity {

    /**
     * Read by the next BaseNewActivity's onCreate, then set back to true, so a screen that clears
     * it changes only itself.
     */
    public static boolean isStatusBarChangeBlack = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.immersive(this);
        StatusBarUtil.setStatusTextColor(this, isStatusBarChangeBlack);
        isStatusBarChangeBlack = true;
    }
}
