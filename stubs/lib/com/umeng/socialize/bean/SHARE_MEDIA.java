// Stand-in for the Umeng share SDK (com.umeng.socialize): the sharing service is not rebuilt here.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN, WEIXIN_CIRCLE, QQ, SMS
}
