// Stand-in for Umeng push (com.umeng.message.UTrack): only its alias callback type is used.
package com.umeng.message;

public final class UTrack {

    public interface ICallBack {
        void onMessage(boolean success, String message);
    }

    private UTrack() {
    }
}
