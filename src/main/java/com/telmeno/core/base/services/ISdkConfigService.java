package com.telmeno.core.base.services;

import android.content.Context;

import com.telmeno.core.base.services.base.IModuleService;

/** The SDK's ad counters: how many ads were shown and clicked. */
public interface ISdkConfigService extends IModuleService {
    /**
     * Counts are ints; SdkConfigService always answers 0.
     */
    int getAdShowTimes(Context context);

    int getAdClickTimes(Context context);
}
