/*
 * Factory helpers: one builds a wrapped platform image reader, the other merges two capture
 * listeners into one holder.
 */
package com.google.android.gms.internal.auth;

import cam.ImageReaderWrapper;
import camera.CaptureListener;
import helpers.ImageSource;
import java.util.List;

public final class CaptureHelpers {
  public static ImageSource newImageReader(int width, int height, int format, int maxImages) {
    return new ImageReaderWrapper(width, height, format, maxImages);
  }

  public static CaptureListener combineCallbacks(CaptureListener first, CaptureListener second) {
    // List.of rejects null, so both listeners must be non-null, and the resulting list cannot be
    // changed.
    return new Combined(List.of(first, second));
  }

  /** Both listeners, in order. */
  public static final class Combined implements CaptureListener {
    public final List<CaptureListener> listeners;

    Combined(List<CaptureListener> listeners) {
      this.listeners = listeners;
    }
  }
}
