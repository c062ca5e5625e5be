/*
 * Holds the pipeline's processing steps and camera characteristics, and runs each packet or error
 * handler on its executor.
 */
package app.internal;

import android.hardware.camera2.CameraCharacteristics;
import android.util.Pair;
import common.QuirkStep;
import helpers.ConversionStep;
import heartbeat.PassThroughStep;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import operations.ImageStep;

/** Hands each image or error to its request on the worker's executor. */
final class ImageWorker {
  final Executor executor;
  final CameraCharacteristics quirks;
  ProcessingInput input;
  ImageStep inputStep;
  QuirkStep quirkStep;
  ConversionStep conversionStep;
  io.sentry.util.ProcessingStep bitmapStep;
  PassThroughStep passStep;
  io.sentry.util.ProcessingStep encodeStep;
  ImageStep outputStep;
  io.sentry.hints.YuvStep yuvStep;
  boolean alwaysUseYuvStep;

  ImageWorker(Executor executor, CameraCharacteristics quirks) {
    this.executor = executor;
    this.quirks = quirks;
  }

  /**
   * The pair carries both the handler (first) and its input (second); when and on which thread it
   * runs is up to the executor, which may run it inline.
   */
  void handle(Pair<Consumer<Object>, Object> work) {
    executor.execute(() -> work.first.accept(work.second));
  }
}
