/*
 * Reads the camera id list once from the system CameraManager, then builds CameraHandle objects
 * carrying each camera's characteristics on request. Platform access failures come back as
 * CameraAccessError.
 */
package runtime;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import cam.CameraAccessError;
import camera.CameraHandle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The cameras that the CameraManager knows. */
public class CameraSource {
  public final List<String> cameraIds;
  private final CameraManager manager;

  public CameraSource(Context context) throws CameraAccessError {
    manager = context.getSystemService(CameraManager.class);
    try {
      // Copied into an ArrayList so callers can change the list, because the list from
      // Arrays.asList is fixed-size.
      cameraIds = new ArrayList<>(Arrays.asList(manager.getCameraIdList()));
    } catch (CameraAccessException e) {
      throw new CameraAccessError(e);
    }
  }

  public CameraHandle getCamera(String id) throws CameraAccessError {
    try {
      return new CameraHandle(id, manager.getCameraCharacteristics(id));
    } catch (CameraAccessException | IllegalArgumentException e) {
      throw new CameraAccessError(e);
    }
  }
}
