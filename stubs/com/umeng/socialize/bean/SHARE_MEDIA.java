/* Stand-in for the Umeng share SDK (com.umeng.socialize), a host SDK not served by any registry: the share platforms. */
package com.umeng.socialize.bean;

/**
 * Share targets the app offers.
 */
public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    SINA
}
