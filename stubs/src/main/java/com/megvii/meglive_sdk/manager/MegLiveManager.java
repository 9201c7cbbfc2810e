// Stand-in for Megvii MegLive (com.megvii.meglive_sdk.manager.MegLiveManager). There is no camera and no
// liveness detector here: preDetect and startDetect succeed at once (code 1000), and the detection data
// handed back is made from the biz token given to preDetect, for the backend to check.
package com.megvii.meglive_sdk.manager;

import android.content.Context;

import com.megvii.meglive_sdk.listener.DetectCallback;
import com.megvii.meglive_sdk.listener.PreCallback;

public class MegLiveManager {
    // success code handed to the callbacks
    private static final int SUCCESS = 1000;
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
            callback.onPreFinish(bizToken, SUCCESS, "SUCCESS");
        }
    }

    public void setVerticalDetectionType(int type) {
        verticalDetectionType = type;
    }

    public void startDetect(DetectCallback callback) {
        if (callback != null) {
            callback.onDetectFinish(bizToken, SUCCESS, "SUCCESS", "{\"biz_token\":\"" + bizToken + "\",\"liveness\":1}");
        }
    }
}
