/*
 * Supplies a surface asynchronously, as a Guava future that completes with it.
 */
package nodes;

import android.view.Surface;
import com.google.common.util.concurrent.ListenableFuture;

public interface SurfaceSupplier {
  ListenableFuture<Surface> getSurfaceFuture();
}
