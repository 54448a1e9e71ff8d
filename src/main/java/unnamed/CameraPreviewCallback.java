package unnamed;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

/**
 * Hands each camera preview frame to the registered handler once.
 */
public final class CameraPreviewCallback implements Camera.PreviewCallback {

  private static final String TAG = CameraPreviewCallback.class.getSimpleName();

  private final CameraConfigManager cameraConfigManager;
  private final boolean oneShot;
  private Handler previewHandler;
  private int previewMessageId;

  CameraPreviewCallback(CameraConfigManager cameraConfigManager, boolean oneShot) {
    this.cameraConfigManager = cameraConfigManager;
    this.oneShot = oneShot;
  }

  public void setPreviewHandler(Handler previewHandler, int previewMessageId) {
    this.previewHandler = previewHandler;
    this.previewMessageId = previewMessageId;
  }

  @Override
  public void onPreviewFrame(byte[] data, Camera camera) {
    Point cameraResolution = cameraConfigManager.getCameraResolution();
    if (!oneShot) {
      camera.setPreviewCallback(null);
    }
    Handler thePreviewHandler = previewHandler;
    if (thePreviewHandler != null) {
      Message message = thePreviewHandler.obtainMessage(previewMessageId, cameraResolution.x,
          cameraResolution.y, data);
      message.sendToTarget();
      previewHandler = null;
    } else {
      Log.d(TAG, "Got preview callback, but no handler for it");
    }
  }

}
