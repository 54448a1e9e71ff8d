package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.common.ad.SceneAdPath;
import com.telmeno.core.base.services.base.IModuleService;

/** Support pages: the general dialog and the withdraw page. */
public interface ISupportService extends IModuleService {
    /**
     * Overrides must use this exact capitalized name.
     */
    void LaunchGeneralDialog(Context context, int dialogType, String dialogArgs, SceneAdPath sceneAdPath);

    void launchWithdrawActivity(Context context);
}
