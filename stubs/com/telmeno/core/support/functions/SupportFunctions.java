package com.telmeno.core.support.functions;

import android.app.Activity;

import com.telmeno.core.base.utils.log.LogUtils;

/**
 * Stand-in for the support module's page openers (the module and its policy pages are not part of this project):
 * a request to open the user protocol or the privacy policy is logged and nothing opens.
 */
public class SupportFunctions {
    private static final String TAG = "SupportFunctions";

    public static void openPrivacyPolicy(Activity activity) {
        LogUtils.logw(TAG, "no privacy policy page in this build");
    }

    public static void openUserProtocol(Activity activity) {
        LogUtils.logw(TAG, "no user protocol page in this build");
    }
}
