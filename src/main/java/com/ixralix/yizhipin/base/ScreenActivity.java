/*
 * Base activity that keeps a screenshot listener running only while the activity is in the
 * foreground, and passes every activity result on to UMShareAPI. The listener is built in
 * onCreate, started in onResume and stopped in onPause. The start and stop calls therefore pair up
 * across each resume and pause.
 */
package com.ixralix.yizhipin.base;

import android.content.Intent;
import android.os.Bundle;

import com.ixralix.yizhipin.find.share.ScreenShotListener;
import com.umeng.socialize.UMShareAPI;

public abstract class ScreenActivity extends BaseNewActivity {
    private ScreenShotListener mScreenShotListener = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mScreenShotListener = ScreenShotListener.newInstance();
        mScreenShotListener.setListener(new ScreenShotListener.OnScreenShotListener() {
            @Override
            public void onShot(String imagePath) {
                // screenshots are detected but not handled here
            }
        });
    }

    public abstract void getScreenShotPath(String path);



    @Override
    protected void onResume() {
        super.onResume();
        if (mScreenShotListener!=null){
            mScreenShotListener.start(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mScreenShotListener!=null){
            mScreenShotListener.stop(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share library needs each result to complete share or authorization flows it started
        // from this activity. Without this call those results would not reach it.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
