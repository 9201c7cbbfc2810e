// Stand-in for Hyphenate IM 3.x (com.hyphenate.chat.EMOptions): client options, kept but not acted on
// (there are no invitations and no automatic login in the stand-in).
package com.hyphenate.chat;

public class EMOptions {
    private boolean acceptInvitationAlways;
    private boolean autoLogin = true;

    public void setAcceptInvitationAlways(boolean value) {
        acceptInvitationAlways = value;
    }

    public void setAutoLogin(boolean autoLogin) {
        this.autoLogin = autoLogin;
    }
}
