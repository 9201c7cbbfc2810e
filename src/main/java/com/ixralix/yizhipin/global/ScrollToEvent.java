/*
 * Carries one index. The constructor, which is the only one, always overwrites the -1 default.
 */
package com.ixralix.yizhipin.global;

public class ScrollToEvent {

    public int index = -1;

    public ScrollToEvent(int index) {
        this.index = index;
    }
}
