/*
 * Shows a short Toast using the context from AdCoreContext; posting to the main looper lets
 * callers use it from any thread.
 */
package app.zenvario.util;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telmeno.core.adcore.core.AdCoreContext;

/**
 * 防沉迷弹窗的提示：主线程上的短 Toast
 */
public final class ToastHelper {
    private static final ToastHelper INSTANCE = new ToastHelper();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private ToastHelper() {
    }

    public static ToastHelper getInstance() {
        return INSTANCE;
    }

    public void show(String message) {
        mainHandler.post(() -> Toast.makeText(AdCoreContext.getContext(), message, Toast.LENGTH_SHORT).show());
    }
}
