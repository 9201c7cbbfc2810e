// Stand-in for Hyphenate IM 3.x (com.hyphenate.EMConnectionListener): told when the IM link comes up or goes down.
package com.hyphenate;

public interface EMConnectionListener {

    void onConnected();

    void onDisconnected(int errorCode);
}
