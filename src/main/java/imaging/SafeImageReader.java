/*
 * Both methods lock the same object, so a close cannot run while an image is being acquired.
 */
package imaging;

import android.media.Image;
import camera.ImageReaderHandle;

/** A reader that is closed once, and gives no image after that. */
public class SafeImageReader {
  public boolean closed;
  private final ImageReaderHandle reader;

  public SafeImageReader(ImageReaderHandle reader) {
    this.reader = reader;
  }

  public synchronized Image acquireLatestImage() {
    // After close, null comes back without touching the underlying reader.
    return closed ? null : reader.acquireLatestImage();
  }

  public synchronized void close() {
    // Only the first close reaches the underlying reader.
    if (!closed) {
      closed = true;
      reader.close();
    }
  }
}
