// Stand-in for Megvii MegLive (com.megvii.meglive_sdk.manager.MegLiveManager). There is no camera and no
// liveness detector here: preDetect and startDetect answer at once with an error code (never 1000, which
// means success) and the message "liveness detection not available".
package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {
    // failure code handed to the callbacks
    private static final int ERROR_NOT_AVAILABLE = 4000;
    private static final String NOT_AVAILABLE = "liveness detection not available";
    private static MegLiveManager instance;

    private String bizToken;
    private int verticalDetectionType;

    private MegLiveManager() {
    }

    public static synchronized MegLiveManager getInstance() {
        if (instance == null) {
            instance = new MegLiveManager();
        }
        return instance;
    }

    public void preDetect(Context context, String bizToken, String language, String host, PreCallback callback) {
        this.bizToken = bizToken;
        if (callback != null) {
            callback.onPreStart();
            callback.onPreFinish(bizToken, ERROR_NOT_AVAILABLE, NOT_AVAILABLE);
        }
    }

    public void setVerticalDetectionType(int type) {
        verticalDetectionType = type;
    }

    public void startDetect(DetectCallback callback) {
        if (callback != null) {
            callback.onDetectFinish(bizToken, ERROR_NOT_AVAILABLE, NOT_AVAILABLE, "");
        }
    }
}
