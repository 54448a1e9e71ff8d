/*
 * Builds a debug menu entry titled "Device information". Choosing it shows product id, channel,
 * net mode, Android id, OAID and CDID in a dialog.
 */
package com.telmeno.core.debug;

import android.app.Activity;
import android.app.AlertDialog;

import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.base.utils.device.Machine;
import com.telmeno.core.debugtools.model.DebugModel;

/** Debug menu entry: shows the SDK's ids and settings. */
public class InformationDisplay {

    public static DebugModel create(Activity activity) {
        // The lambda reads every value when the entry is chosen, not when the model is built, so
        // later id changes show up.
        return DebugModel.newDebugModel(activity, "Device information", () -> {
            AdConfig params = AdCoreContext.getParams();
            String text = "product: " + AdCoreContext.getProductId()
                    + "\nchannel: " + AdCoreContext.getChannel()
                    + "\nnet mode: " + AdCoreContext.getNetMode()
                    + "\nandroid id: " + Machine.getAndroidId(activity)
                    + "\noaid: " + params.getOaid()
                    + "\ncdid: " + params.getCdid();
            // The same activity that owns the menu entry hosts the dialog.
            new AlertDialog.Builder(activity).setMessage(text).show();
        });
    }
}
