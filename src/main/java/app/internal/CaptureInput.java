/*
 * Bundles a capture pipeline's construction-time settings, all final, with three surfaces and two
 * callbacks that start null and are filled in after construction.
 */
package app.internal;

import android.util.Size;
import camera.CaptureListener;
import camera.ManagedSurface;
import java.util.List;
import nodes.LinkSlot;

/** The capture side of the kind-0 pipeline: its surfaces, callbacks and the slots it feeds. */
final class CaptureInput {
  final Size size;
  final int format;
  final List outputFormats;
  final boolean yuv;
  final LinkSlot requests;
  final LinkSlot errors;
  ManagedSurface surface;
  ManagedSurface secondarySurface;
  ManagedSurface extraSurface;
  CaptureListener primaryCallback;
  CaptureListener secondaryCallback;

  /**
   * Stores each argument by reference with no copy or null check, so the caller's list stays
   * shared with this object.
   */
  CaptureInput(Size size, int format, List outputFormats, boolean yuv, LinkSlot requests,
      LinkSlot errors) {
    this.size = size;
    this.format = format;
    this.outputFormats = outputFormats;
    this.yuv = yuv;
    this.requests = requests;
    this.errors = errors;
  }
}
