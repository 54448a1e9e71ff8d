/*
 * Shows a dialog with four SDK switches: debug mode, disabled requests, install check and
 * anti-addiction. They are read from the current AdConfig when show() is called.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;

/** Debug page: the SDK switches that decide whether requests and checks run. */
public class CheckShowDebug {
    private final Activity activity;

    public CheckShowDebug(Activity activity) {
        this.activity = activity;
    }

    public void show() {
        // Read at show time, so reopening the dialog reflects any switch changed since.
        AdConfig params = AdCoreContext.getParams();
        new AlertDialog.Builder(activity)
                .setMessage("debug: " + params.isDebug()
                        + "\nrequests disabled: " + params.isRequestDisabled()
                        + "\ninstall check: " + params.isInstallCheckEnabled()
                        + "\nanti-addiction: " + params.isZenvaRioEnabled())
                .show();
    }
}
