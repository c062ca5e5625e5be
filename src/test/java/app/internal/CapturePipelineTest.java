/*
 * Builds capture-mode MultiPurposeHandler objects from option maps. The tests check the output
 * formats chosen, how a captured image or an error reaches the pending request, the message when
 * the unpacker is missing, and the order of release. Background tasks are queued in workerTasks
 * rather than run, so each test decides when worker steps happen. Main-looper work runs only when
 * the Robolectric looper is idled.
 */
package app.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.media.Image;
import android.os.Looper;
import android.util.Size;
import camera.CaptureOptions;
import camera.FixedSurface;
import camera.InputKeys;
import camera.UseCaseKeys;
import config.ExecutorKeys;
import config.TargetKeys;
import iid.MultiAdapter;
import imaging.SafeImageReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import runtime.ConfigUnpacker;
import runtime.SlotHolder;

@RunWith(RobolectricTestRunner.class)
public class CapturePipelineTest {
  /**
   * Tasks given to the background executor wait here until a test runs them by hand.
   */
  private final List<Runnable> workerTasks = new ArrayList<>();
  private final List<Object> delivered = new ArrayList<>();

  /**
   * Every pipeline gets a no-op unpacker and the queuing executor. Options are alternating key and
   * value pairs put after these defaults, so they can replace them; an odd count reads past the
   * end and throws.
   */
  private MultiPurposeHandler pipeline(boolean yuv, Object... options) {
    Map<String, Object> map = new HashMap<>();
    map.put(UseCaseKeys.UNPACKER, (ConfigUnpacker) (config, builder) -> {});
    map.put(ExecutorKeys.BACKGROUND_EXECUTOR, (Executor) workerTasks::add);
    for (int i = 0; i < options.length; i += 2) {
      map.put((String) options[i], options[i + 1]);
    }
    return new MultiPurposeHandler(new CaptureOptions(map), new Size(640, 480),
        ShadowCameraCharacteristics.newCameraCharacteristics(), yuv);
  }

  /**
   * Uses a fresh test instance so its queued tasks stay apart, then reads the formats the input
   * chose.
   */
  private static List formats(Object... options) {
    return ((CaptureInput) new CapturePipelineTest().pipeline(false, options).quinary).outputFormats;
  }

  @Test
  public void choosesFormatsAndReaders() {
    // Output mode 1 gives two formats, 32 then 256, plus a second surface and a reader in the
    // third slot.
    MultiPurposeHandler two = pipeline(false, InputKeys.OUTPUT_MODE, 1);
    assertEquals(List.of(32, 256), ((CaptureInput) two.quinary).outputFormats);
    assertNotNull(((CaptureInput) two.quinary).secondarySurface);
    assertNotNull(((SlotHolder) two.tertiary).third);
    // An explicit buffer format of 35 wins over input format 32.
    assertEquals(List.of(35), formats(CaptureOptions.BUFFER_FORMAT, 35, InputKeys.INPUT_FORMAT, 32));
    // Without a buffer format, input formats 4101 and 32 pass through unchanged while 35 becomes
    // 256.
    assertEquals(List.of(4101), formats(InputKeys.INPUT_FORMAT, 4101));
    assertEquals(List.of(32), formats(InputKeys.INPUT_FORMAT, 32));
    assertEquals(List.of(256), formats(InputKeys.INPUT_FORMAT, 35));

    // With yuv true, the sixth slot holds a MultiAdapter.
    assertTrue(((SlotHolder) pipeline(true).tertiary).sixth instanceof MultiAdapter);
  }

  @Test
  public void imageOrErrorReachesThePendingRequest() {
    MultiPurposeHandler handler = pipeline(false);
    CaptureInput input = (CaptureInput) handler.quinary;
    // Registers a pending request whose result goes to delivered.
    input.requests.accept((Consumer<Object>) delivered::add);
    FixedSurface surface = (FixedSurface) input.surface;
    // Posting one drawn frame to the input surface produces an image for the reader.
    Canvas canvas = surface.surface.lockCanvas(null);
    surface.surface.unlockCanvasAndPost(canvas);
    // Idling the main looper alone delivers nothing; delivery waits for the queued worker task.
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(delivered.isEmpty());
    workerTasks.forEach(Runnable::run);
    assertTrue(delivered.get(0) instanceof Image);

    Exception error = new Exception("capture failed");
    input.requests.accept((Consumer<Object>) delivered::add);
    // The error reaches the same request through errors and is delivered by the second queued
    // worker task as the same object, not wrapped.
    input.errors.accept(error);
    workerTasks.get(1).run();
    assertSame(error, delivered.get(1));
  }

  @Test
  public void missingUnpackerNamesTheTarget() {
    Map<String, Object> named = Map.of(TargetKeys.TARGET_NAME, "Capture");
    Size size = new Size(1, 1);
    // With a target name the message ends with that name; without one it ends with the options'
    // toString.
    assertEquals("Implementation is missing option unpacker for Capture",
        assertThrows(IllegalStateException.class, () -> new MultiPurposeHandler(
            new CaptureOptions(named), size, null, false)).getMessage());
    CaptureOptions unnamed = new CaptureOptions(Map.of());
    assertTrue(assertThrows(IllegalStateException.class,
        () -> new MultiPurposeHandler(unnamed, size, null, false))
        .getMessage().endsWith(unnamed.toString()));
  }

  @Test
  public void releaseClosesSurfacesThenReaders() {
    // Output mode 1 gives two surfaces and two readers to release.
    MultiPurposeHandler handler = pipeline(false, InputKeys.OUTPUT_MODE, 1);
    CaptureInput input = (CaptureInput) handler.quinary;
    SlotHolder holder = (SlotHolder) handler.tertiary;
    // release ends both surfaces at once, but reader closing is posted to the main looper, so
    // holder.second stays open until the looper is idled.
    handler.release();
    assertTrue(input.surface.terminationFuture.isDone());
    assertTrue(input.secondarySurface.terminationFuture.isDone());
    assertFalse(((SafeImageReader) holder.second).closed);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(((SafeImageReader) holder.second).closed);
    assertTrue(((SafeImageReader) holder.third).closed);
  }
}
