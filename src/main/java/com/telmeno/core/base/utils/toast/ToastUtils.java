package com.telmeno.core.base.utils.toast;

import android.content.Context;
import android.widget.Toast;

/** Shows one toast at a time: a new one cancels the one still showing. */
public class ToastUtils {
    /**
     * Static, so there is one toast across all callers. Call on the main thread because Toast
     * needs a Looper.
     */
    private static Toast current;

    public static void showSingleToast(Context context, String text) {
        showSingleToast(context, text, false);
    }

    public static void showSingleToast(Context context, String text, boolean longDuration) {
        if (current != null) {
            current.cancel();
        }
        // Uses the application context, so the toast holds no activity.
        current = Toast.makeText(context.getApplicationContext(), text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
        current.show();
    }
}
