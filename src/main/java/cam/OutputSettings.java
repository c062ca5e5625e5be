/*
 * Final description of one output: its resolution, crop rectangle, camera, rotation and mirror
 * flag, all fixed at construction.
 */
package cam;

import android.graphics.Rect;
import android.util.Size;
import camera.CameraHandle;

public class OutputSettings {
  public final Size resolution;
  public final Rect cropRect;
  public final CameraHandle camera;
  public final int rotation;
  public final boolean mirroring;

  public OutputSettings(Size resolution, Rect cropRect, CameraHandle camera, int rotation,
      boolean mirroring) {
    this.resolution = resolution;
    this.cropRect = cropRect;
    this.camera = camera;
    this.rotation = rotation;
    this.mirroring = mirroring;
  }
}
