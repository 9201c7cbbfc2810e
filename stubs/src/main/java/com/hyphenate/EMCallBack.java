// Stand-in for Hyphenate IM 3.x (com.hyphenate.EMCallBack): result callback of login and message sends.
package com.hyphenate;

public interface EMCallBack {

    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
