package com.support.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.ISupportService;
import com.telmeno.core.base.services.base.BaseModuleService;
import com.telmeno.core.base.utils.log.LogUtils;

/**
 * Stand-in for the support module's service (its general dialogs and withdraw page are not part of this
 * project): a request to open one is logged and nothing opens.
 */
public class SupportService extends BaseModuleService implements ISupportService {
    private static final String TAG = "SupportService";

    @Override
    public void LaunchGeneralDialog(Context context, int dialogType, String dialogArgs, SceneAdPath sceneAdPath) {
        LogUtils.logw(TAG, "no general dialog in this build, type " + dialogType);
    }

    @Override
    public void launchWithdrawActivity(Context context) {
        LogUtils.logw(TAG, "no withdraw page in this build");
    }
}
