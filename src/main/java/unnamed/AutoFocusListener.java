package unnamed;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Forwards the camera's auto-focus result to a handler set with {@link #setCallback(Handler, int)}.
 */
public final class AutoFocusListener implements Camera.AutoFocusCallback {

    private static final String TAG = AutoFocusListener.class.getSimpleName();

    private Handler handler;
    private int messageId;


    public void setCallback(Handler handler, int autoFocusMessage) {
        this.handler = handler;
        this.messageId = autoFocusMessage;
    }

    /**
     * Sends the focus result to the handler after a delay; the handler is used only once.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        if (handler != null) {
            Message message = handler.obtainMessage(messageId, success);
            handler.sendMessageDelayed(message, 1500L);
            handler = null;
        } else {
            Log.d(TAG, "Got auto-focus callback, but no handler for it");
        }
    }
}
