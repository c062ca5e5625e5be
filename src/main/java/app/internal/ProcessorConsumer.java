/*
 * Forwards every handler-and-value pair to the worker, which runs it on its executor; packets and
 * errors take the same path.
 */
package app.internal;

import android.util.Pair;
import java.util.function.Consumer;

/** Kind 0 gives a packet, kind 1 an error, to the worker. */
final class ProcessorConsumer implements Consumer<Pair<Consumer<Object>, Object>> {
  final ImageWorker worker;
  final int kind;

  ProcessorConsumer(ImageWorker worker, int kind) {
    this.worker = worker;
    this.kind = kind;
  }

  @Override
  public void accept(Pair<Consumer<Object>, Object> work) {
    worker.handle(work);
  }
}
