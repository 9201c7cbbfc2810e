// Stand-in for Umeng share (com.umeng.socialize.bean.SHARE_MEDIA): the share/login platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, SINA, QQ, QZONE, MORE
}
