package com.xmile.hongbao.data;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/** What the native side knows of this install and user; the app's start fills it, the handshake hands it to the game. */
public class AppGlobalData {
    public static String channelCode;
    public static boolean isNatureChannel;
    public static boolean isNewPlayer;
    public static String xmUserId;
    public static String xmDeviceId;
    /**
     * Hex MD5 of the first signing certificate, or empty when the package lists none.
     */
    public static String signatureD;
    public static String versionName;
    public static String packageName;
    /**
     * Set by the OAID callback after the app starts, so it can still be null early on.
     */
    public static String OAID;
    public static String marketingPlatform;
    public static WxUserLoginResult xmWXUserLoginResult;
}
