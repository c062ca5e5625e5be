/*
 * Checks two MultiPurposeHandler roles. One links a screen and camera output pair into a single
 * LinkFunction.Output, allows the link only once, and rejects a closed link. The other loads
 * cameras from a CameraSource into a repository in id order. A failure partway through keeps the
 * cameras already added.
 */
package app.internal;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import cam.OutputSettings;
import cam.SetupException;
import camera.CameraHandle;
import camera.FixedSurface;
import dual.OutputPair;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import nodes.LinkFunction;
import nodes.SurfaceLink;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import runtime.CameraSource;

@RunWith(RobolectricTestRunner.class)
public class DualOutputAndCamerasTest {
  @Test
  public void linksOutputOnce() {
    List<Object> outputs = new ArrayList<>();
    CameraHandle screen = new CameraHandle("screen", null);
    CameraHandle camera = new CameraHandle("camera", null);
    // The third argument receives each output the handler produces.
    MultiPurposeHandler handler = new MultiPurposeHandler(screen, camera, outputs::add);
    Surface surface = new Surface(new SurfaceTexture(1));
    SurfaceLink screenLink = new SurfaceLink(new Size(10, 20), false, null);
    // Only the camera link has a provider, a FixedSurface whose surface becomes the output's
    // surface.
    SurfaceLink cameraLink = new SurfaceLink(new Size(30, 40), true, new FixedSurface(surface, null, 1));
    Rect screenCrop = new Rect(0, 0, 10, 20);
    Rect cameraCrop = new Rect(1, 1, 30, 40);
    // Each Side holds a number, a crop, a rotation and a mirroring flag; the entry maps the pair
    // to the camera link.
    Map.Entry entry = Map.entry(new OutputPair(new OutputPair.Side(7, screenCrop, 90, true),
        new OutputPair.Side(8, cameraCrop, 180, false)), cameraLink);
    handler.linkOutputs(screen, camera, screenLink, cameraLink, entry);
    // Idles the main looper so posted work finishes before outputs is read.
    shadowOf(Looper.getMainLooper()).idle();

    LinkFunction.Output output = (LinkFunction.Output) outputs.get(0);
    // Exactly one output arrives, with the provider's surface and format 7 from the screen side,
    // not the 1 given to FixedSurface or the camera side's 8.
    assertArrayEquals(new Object[] {1, surface, 7}, new Object[] {outputs.size(), output.surface, output.format});
    OutputSettings s = output.primary;
    OutputSettings c = output.secondary;
    // Primary settings come from the screen link and side with no camera attached; secondary
    // settings come from the camera link and side with the camera handle.
    assertArrayEquals(new Object[] {new Size(10, 20), screenCrop, null, 90, true,
        new Size(30, 40), cameraCrop, camera, 180, false}, new Object[] {s.resolution, s.cropRect,
        s.camera, s.rotation, s.mirroring, c.resolution, c.cropRect, c.camera, c.rotation, c.mirroring});

    // Linking the same consumer link a second time fails with this message.
    assertEquals("Consumer can only be linked once.", assertThrows(IllegalStateException.class,
        () -> handler.linkOutputs(screen, camera, screenLink, cameraLink, entry)).getMessage());
    SurfaceLink closed = new SurfaceLink(new Size(1, 1), false, null);
    closed.close();
    // A closed consumer link is also rejected with IllegalStateException.
    assertThrows(IllegalStateException.class, () -> handler.linkOutputs(
        screen, camera, screenLink, closed, Map.entry(entry.getKey(), closed)));
  }

  @Test
  public void repositoryKeepsCamerasInOrder() throws Exception {
    Context context = RuntimeEnvironment.getApplication();
    // Registers cameras 0 and 1 with the shadow CameraManager.
    for (String id : List.of("0", "1")) {
      shadowOf(context.getSystemService(CameraManager.class))
          .addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
    }
    MultiPurposeHandler repository = new MultiPurposeHandler();
    repository.addCameras(new CameraSource(context));
    assertEquals(List.of("0", "1"), ids(repository));

    CameraSource unknown = new CameraSource(context);
    // Inserts an unknown id 9 between them, which works because CameraSource keeps a mutable list.
    unknown.cameraIds.add(1, "9");
    MultiPurposeHandler partial = new MultiPurposeHandler();
    // Loading stops at 9 with SetupException, and camera 0, loaded before it, stays in the
    // repository.
    assertThrows(SetupException.class, () -> partial.addCameras(unknown));
    assertEquals(List.of("0"), ids(partial));
  }

  /**
   * Collects the ids of the repository's cameras in the order getCameras returns them.
   */
  private static List<String> ids(MultiPurposeHandler repository) {
    List<String> ids = new ArrayList<>();
    for (Object camera : repository.getCameras()) {
      ids.add(((CameraHandle) camera).id);
    }
    return ids;
  }
}
