/*
 * Shows a dialog with the ad show count and ad click count, both read from the SDK config service
 * each time show() is called.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.ModuleService;

/** Debug page: how many ads were shown and clicked. */
public class AdShowDebug {
    private final Activity activity;

    public AdShowDebug(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // The service is looked up on every show, so the dialog always has the current counts.
        ISdkConfigService config = ModuleService.getService(ISdkConfigService.class);
        new AlertDialog.Builder(activity)
                .setMessage("shown: " + config.getAdShowTimes(activity) + "\nclicked: " + config.getAdClickTimes(activity))
                .show();
    }
}
