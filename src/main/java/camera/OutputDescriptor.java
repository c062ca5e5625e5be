/*
 * Final description of one camera output: its main surface, the surfaces shared with it, mirror
 * mode, surface group id and dynamic range.
 */
package camera;

import cam.DynamicRangeSpec;
import java.util.List;

public class OutputDescriptor {
  public final ManagedSurface surface;
  public final List<ManagedSurface> sharedSurfaces;
  public final int mirrorMode;
  public final int surfaceGroupId;
  public final DynamicRangeSpec dynamicRange;

  /**
   * Keeps the caller's shared-surface list by reference, without a copy.
   */
  public OutputDescriptor(ManagedSurface surface, List<ManagedSurface> sharedSurfaces,
      int mirrorMode, int surfaceGroupId, DynamicRangeSpec dynamicRange) {
    this.surface = surface;
    this.sharedSurfaces = sharedSurfaces;
    this.mirrorMode = mirrorMode;
    this.surfaceGroupId = surfaceGroupId;
    this.dynamicRange = dynamicRange;
  }
}
