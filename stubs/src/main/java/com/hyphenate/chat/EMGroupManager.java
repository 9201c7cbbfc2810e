// Stand-in for Hyphenate IM 3.x (com.hyphenate.chat.EMGroupManager). The stand-in IM has no groups.
package com.hyphenate.chat;

public class EMGroupManager {

    EMGroupManager() {
    }

    /** Nothing to load: there are no groups in the stand-in. */
    public void loadAllGroups() {
    }
}
