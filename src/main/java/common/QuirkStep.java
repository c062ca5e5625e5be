/*
 * Keeps one final reference to the camera characteristics, set at construction.
 */
package common;

import android.hardware.camera2.CameraCharacteristics;

/** A processing step that works around the camera's quirks. */
public class QuirkStep {
  public final CameraCharacteristics characteristics;

  public QuirkStep(CameraCharacteristics characteristics) {
    this.characteristics = characteristics;
  }
}
