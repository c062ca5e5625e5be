/*
 * A managed surface whose surface future is already complete, so anyone waiting on it proceeds at
 * once; size and format are fixed.
 */
package camera;

import android.util.Size;
import android.view.Surface;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

/** A surface that is ready at once. */
public class FixedSurface extends ManagedSurface {
  public final Surface surface;
  public final Size size;
  public final int format;

  public FixedSurface(Surface surface, Size size, int format) {
    this.surface = surface;
    this.size = size;
    this.format = format;
  }

  @Override
  public ListenableFuture<Surface> getSurfaceFuture() {
    // The future always holds the stored surface, null included.
    return Futures.immediateFuture(surface);
  }
}
