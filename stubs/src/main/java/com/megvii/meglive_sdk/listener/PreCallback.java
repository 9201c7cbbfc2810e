// Stand-in for Megvii MegLive (com.megvii.meglive_sdk.listener.PreCallback): preparation of a liveness check.
package com.megvii.meglive_sdk.listener;

public interface PreCallback {

    void onPreStart();

    void onPreFinish(String token, int errorCode, String errorMessage);
}
