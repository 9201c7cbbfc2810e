// Stand-in for PLShortVideo (com.qiniu.pili.droid.shortvideo.PLVideoSaveListener): progress and result of
// a save (transcode).
package com.qiniu.pili.droid.shortvideo;

public interface PLVideoSaveListener {

    void onSaveVideoSuccess(String destFile);

    void onSaveVideoFailed(int errorCode);

    void onSaveVideoCanceled();

    void onProgressUpdate(float percentage);
}
