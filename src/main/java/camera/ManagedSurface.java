/*
 * close completes the termination future with null; a second close leaves it unchanged, because
 * set fails on a future that is already done.
 */
package camera;

import com.google.common.util.concurrent.SettableFuture;
import nodes.SurfaceSupplier;

/** A surface whose termination future completes when it is closed. */
public abstract class ManagedSurface implements SurfaceSupplier {
  public final SettableFuture<Void> terminationFuture = SettableFuture.create();

  public void close() {
    terminationFuture.set(null);
  }
}
