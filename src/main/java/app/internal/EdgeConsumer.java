/*
 * Writes to, or takes from, the pending-request slot it shares with the image-available handler
 * through the same SlotHolder.
 */
package app.internal;

import android.util.Pair;
import java.util.function.Consumer;
import runtime.SlotHolder;

/**
 * Kinds 0 and 1 make a request the pipeline's pending request. Kind 2 hands an error, with the
 * pending request, to the processing input and clears the request.
 */
final class EdgeConsumer implements Consumer<Object> {
  final SlotHolder pipeline;
  final int kind;

  EdgeConsumer(SlotHolder pipeline, int kind) {
    this.pipeline = pipeline;
    this.kind = kind;
  }

  @Override
  public void accept(Object value) {
    if (kind != 2) {
      pipeline.first = value;
      return;
    }
    // Taking and clearing the request before reporting the error means a later image finds no
    // request and is closed, not delivered.
    Object request = pipeline.first;
    pipeline.first = null;
    // With no pending request, the error is dropped.
    if (request != null) {
      ((ProcessingInput) pipeline.fourth).errors.accept(Pair.create(request, value));
    }
  }
}
