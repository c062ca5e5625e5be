/*
 * Holds the output resolution, a transform flag, a surface provider and two flags. Linking code
 * sets the public linked flag. The private closed flag can only be turned on, after which
 * checkNotClosed throws through StateChecks.
 */
package nodes;

import android.util.Size;
import checks.StateChecks;

/** A link between a node's output and its consumer, made at most once. */
public class SurfaceLink {
  public final Spec spec;
  public final boolean hasTransform;
  public final SurfaceSupplier provider;
  /**
   * Starts false; the class never sets it, so the linking code must flip it to enforce the single
   * link.
   */
  public boolean linked;
  private boolean closed;

  public SurfaceLink(Size resolution, boolean hasTransform, SurfaceSupplier provider) {
    this.spec = new Spec(resolution);
    this.hasTransform = hasTransform;
    this.provider = provider;
  }

  /**
   * One-way: nothing resets closed, so once closed a link stays closed for good.
   */
  public void close() {
    closed = true;
  }

  public void checkNotClosed() {
    StateChecks.checkState("Edge is already closed.", !closed);
  }

  public static class Spec {
    public final Size resolution;

    public Spec(Size resolution) {
      this.resolution = resolution;
    }
  }
}
