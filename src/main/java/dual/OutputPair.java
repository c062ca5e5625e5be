/*
 * A final pair of sides; each side keeps its own format, crop rectangle, rotation and mirror flag,
 * all set at construction.
 */
package dual;

import android.graphics.Rect;

/** The primary (screen) and secondary (camera) side of a dual output. */
public class OutputPair {
  public final Side primary;
  public final Side secondary;

  public OutputPair(Side primary, Side secondary) {
    this.primary = primary;
    this.secondary = secondary;
  }

  /**
   * Side is a static class, so it can be built without an OutputPair.
   */
  public static class Side {
    public final int format;
    public final Rect cropRect;
    public final int rotation;
    public final boolean mirroring;

    public Side(int format, Rect cropRect, int rotation, boolean mirroring) {
      this.format = format;
      this.cropRect = cropRect;
      this.rotation = rotation;
      this.mirroring = mirroring;
    }
  }
}
