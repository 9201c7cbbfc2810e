// Stand-in for PLDroidPlayer 2.x (com.pili.pldroid.player.PLOnCompletionListener).
package com.pili.pldroid.player;

public interface PLOnCompletionListener {

    void onCompletion();
}
