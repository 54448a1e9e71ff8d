package com.xmile.hongbao.bridge;

import com.xmile.hongbao.utils.AppUtils;

/** The game's entries into native code. */
public class NativeBridge {

    public static void xm_jsbridge_showCustomtoast(String videoText, String customText) {
        AppUtils.showToast(videoText + customText);
    }

    public static void xm_jsbridge_showVideoToast(String videoText) {
        AppUtils.showToast(videoText);
    }
}
