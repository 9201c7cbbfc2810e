// Stand-in for Hyphenate IM 3.x (com.hyphenate.chat.EMMessageBody): base of message bodies.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
