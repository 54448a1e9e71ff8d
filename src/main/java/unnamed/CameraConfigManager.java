package unnamed;

import android.graphics.Point;

/**
 * The camera's preview size, which the preview callback sends on with each frame.
 */
final class CameraConfigManager {

  private final Point cameraResolution;

  /**
   * The point is stored as given, not copied, so later changes to it show through.
   */
  CameraConfigManager(Point cameraResolution) {
    this.cameraResolution = cameraResolution;
  }

  Point getCameraResolution() {
    return cameraResolution;
  }
}
