/*
 * Pairs a camera id with that camera's characteristics; both are final and set at construction.
 */
package camera;

import android.hardware.camera2.CameraCharacteristics;

public class CameraHandle {
  public final String id;
  public final CameraCharacteristics characteristics;

  public CameraHandle(String id, CameraCharacteristics characteristics) {
    this.id = id;
    this.characteristics = characteristics;
  }
}
