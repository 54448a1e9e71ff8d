package com.telmeno.core.base.services.impl;

import android.content.Context;

import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.base.BaseModuleService;

/** The ad show and click counters of the SDK's config. Nothing in this build counts them yet. */
public class SdkConfigService extends BaseModuleService implements ISdkConfigService {

    @Override
    public int getAdShowTimes(Context context) {
        // Always 0 whatever the context; the context is never read, so it may be null.
        return 0;
    }

    @Override
    public int getAdClickTimes(Context context) {
        return 0;
    }
}
