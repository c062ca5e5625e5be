/*
 * Holds the shared pipeline slots and a kind number, and defines no callback methods of its own.
 */
package app.internal;

import camera.CaptureListener;
import runtime.SlotHolder;

/** The kind-0 pipeline's capture callback. */
final class NodeCallback implements CaptureListener {
  final SlotHolder pipeline;
  final int kind;

  NodeCallback(SlotHolder pipeline, int kind) {
    this.pipeline = pipeline;
    this.kind = kind;
  }
}
