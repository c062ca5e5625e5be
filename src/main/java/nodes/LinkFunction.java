/*
 * Turns a consumer surface into an already completed future of Output, which bundles that surface
 * with the format, the link's resolution and the two output settings. Because it implements
 * Guava's AsyncFunction, it can be chained onto a surface future with Futures.transformAsync. The
 * link's spec supplies the resolution.
 */
package nodes;

import android.util.Size;
import android.view.Surface;
import cam.OutputSettings;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** Makes the output for the provider's surface. */
public class LinkFunction implements AsyncFunction<Surface, Object> {
  private final SurfaceLink link;
  private final int format;
  private final OutputSettings primary;
  private final OutputSettings secondary;

  public LinkFunction(SurfaceLink link, SurfaceSupplier provider, int format,
      OutputSettings primary, OutputSettings secondary) {
    this.link = link;
    this.format = format;
    this.primary = primary;
    this.secondary = secondary;
  }

  @Override
  public ListenableFuture<Object> apply(Surface surface) {
    // No work here is asynchronous, so the returned future is already done, and a listener added
    // to it runs without waiting.
    return Futures.immediateFuture(
        new Output(surface, format, link.spec.resolution, primary, secondary));
  }

  /**
   * Value handed to the output consumer; each field holds exactly what apply was given, with no
   * copying or checks.
   */
  public static class Output {
    public final Surface surface;
    public final int format;
    public final Size resolution;
    public final OutputSettings primary;
    public final OutputSettings secondary;

    Output(Surface surface, int format, Size resolution, OutputSettings primary,
        OutputSettings secondary) {
      this.surface = surface;
      this.format = format;
      this.resolution = resolution;
      this.primary = primary;
      this.secondary = secondary;
    }
  }
}
