/*
 * Sets up the push SDK's PushAgent and manages the device's tags and aliases. init records the app
 * start, then registers the device on a low-priority background thread, and names
 * UmengNotificationService as the service for incoming messages. The tag and alias helpers share
 * one static agent, which is fetched lazily if init has not run. The delete helpers add the new
 * value inside the delete callback, so a replacement always runs delete first and then add.
 */
package com.ixralix.yizhipin.umpush;

import android.content.Context;
import android.os.Looper;
import android.util.Log;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.common.inter.ITagManager;
import com.umeng.message.tag.TagManager;

public class UmPush {
    private static final String TAG = UmPush.class.getSimpleName();
    /**
     * Shared by every static method here; assigned by init or lazily by getPushAgent.
     */
    private static PushAgent mPushAgent;

    public static void init(final Context context) {
        mPushAgent = PushAgent.getInstance(context);
        mPushAgent.onAppStart();
        try {
            final PushAgent pushAgent = PushAgent.getInstance(context);
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Preparing a Looper before register gives this thread a message queue for
                        // any callbacks posted to it.
                        Looper.prepare();
                        pushAgent.register(new IUmengRegisterCallback() {
                            @Override
                            public void onSuccess(String deviceToken) {
                                Log.i(TAG, "注册成功：deviceToken：-------->  " + deviceToken);
                            }

                            @Override
                            public void onFailure(String s, String s1) {
                                Log.i(TAG, "注册失败：s [" + s + "]  s1 [" + s1 + "]");
                            }
                        });
                        pushAgent.setPushIntentServiceClass(UmengNotificationService.class);
                        // loop blocks for as long as the looper runs, and nothing here quits it,
                        // so this thread stays alive.
                        Looper.loop();
                    } catch (Throwable loopThreadExp) {
                        loopThreadExp.printStackTrace();
                    }
                }
            });
            // Registration runs at the lowest priority, so it competes little with the calling
            // thread.
            thread.setPriority(Thread.MIN_PRIORITY);
            thread.start();
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    private static PushAgent getPushAgent(final Context context) {
        // Covers calls made before init.
        if (mPushAgent == null) {
            mPushAgent = PushAgent.getInstance(context);
        }
        return mPushAgent;
    }


    public static void setUmengTag(final Context context, String tag) {
        PushAgent pushAgent = getPushAgent(context);
        pushAgent.getTagManager().addTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                Log.i(TAG, "UmengTag add [" + b + "] msg [" + result.errors + "]");
            }
        }, tag);
    }

    public static void dellUmengTag(final Context context, String tag, final String newTag) {
        PushAgent pushAgent = getPushAgent(context);
        pushAgent.getTagManager().deleteTags(new TagManager.TCallBack() {
            @Override
            public void onMessage(boolean b, ITagManager.Result result) {
                Log.i(TAG, "UmengTag dell [" + b + "] msg [" + result.errors + "]");
                // The new tag is added whether or not the delete succeeded, because b is not
                // checked.
                setUmengTag(context, newTag);
            }
        }, tag);
    }

    public static void setUmengAlias(final Context context, final String id, String userEnum) {
        PushAgent pushAgent = getPushAgent(context);
        // The alias type is "yzp_" joined to userEnum, so a userEnum of "1" gives the type
        // "yzp_1".
        pushAgent.setAlias(id, "yzp_" + userEnum, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.i(TAG, "UmengAlias add [" + b + "] message [" + s + "]");
            }
        });
    }


    public static void dellUmengAlias(final Context context, String oldId, String oldUserEnum, final String newId, final String newUserEnum) {
        PushAgent pushAgent = getPushAgent(context);
        pushAgent.deleteAlias(oldId, oldUserEnum, new UTrack.ICallBack() {
            @Override
            public void onMessage(boolean b, String s) {
                Log.i(TAG, "UmengAlias dell [" + b + "] message [" + s + "]");
                // The new alias is set whatever the delete result, using the same prefixing as
                // setUmengAlias.
                setUmengAlias(context, newId, newUserEnum);
            }
        });
    }
}
