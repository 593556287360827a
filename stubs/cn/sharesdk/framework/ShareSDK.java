// Stand-in for ShareSDK (not served): hands out the platforms, which sign nobody in.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.HashMap;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    public static void initSDK(Context context) {
    }

    public static void setPlatformDevInfo(String platformName, HashMap<String, Object> info) {
    }

    /** The named platform, or null for a name that is none of QQ, QZone, Wechat, WechatMoments. */
    public static Platform getPlatform(String platformName) {
        if (QQ.NAME.equals(platformName)) {
            return new QQ();
        } else if (QZone.NAME.equals(platformName)) {
            return new QZone();
        } else if (Wechat.NAME.equals(platformName)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(platformName)) {
            return new WechatMoments();
        }
        return null;
    }
}
