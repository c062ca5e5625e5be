/*
 * Pairs each image from the reader in slot second with the pending request in slot first, and
 * sends the pair to the processing input in slot fourth.
 */
package app.internal;

import android.media.Image;
import android.util.Pair;
import camera.ImageReaderHandle;
import imaging.SafeImageReader;
import runtime.SlotHolder;

/** Hands the latest image to the pending request, or closes it when there is none. */
final class ImageAvailableHandler implements ImageReaderHandle.Listener {
  final SlotHolder pipeline;
  final int kind;

  ImageAvailableHandler(SlotHolder pipeline, int kind) {
    this.pipeline = pipeline;
    this.kind = kind;
  }

  @Override
  public void onImageAvailable(ImageReaderHandle reader) {
    Image image = ((SafeImageReader) pipeline.second).acquireLatestImage();
    // Null comes back when no image is ready, or after the reader is closed.
    if (image == null) {
      return;
    }
    Object request = pipeline.first;
    if (request == null) {
      // Closing the unmatched image frees its buffer so the reader can deliver more.
      image.close();
      return;
    }
    // Clearing the slot first means each request receives at most one image.
    pipeline.first = null;
    ((ProcessingInput) pipeline.fourth).packets.accept(Pair.create(request, image));
  }
}
