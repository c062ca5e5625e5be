/*
 * Adapts a platform ImageReader to the ImageSource interface, passing the surface, acquire and
 * close calls straight to it.
 */
package cam;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import camera.CaptureListener;
import helpers.ImageSource;
import java.util.concurrent.Executor;

public class ImageReaderWrapper implements ImageSource {
  /**
   * A listener with no methods, exposed as this wrapper's capture callback.
   */
  public final CaptureListener callback = new CaptureListener() {};
  private final ImageReader reader;

  public ImageReaderWrapper(int width, int height, int format, int maxImages) {
    reader = ImageReader.newInstance(width, height, format, maxImages);
  }

  @Override
  public Surface getSurface() {
    return reader.getSurface();
  }

  @Override
  public Image acquireLatestImage() {
    return reader.acquireLatestImage();
  }

  @Override
  public void close() {
    reader.close();
  }

  @Override
  public void setListener(Listener listener, Executor executor) {
    // The platform callback arrives on the main thread's handler and is re-posted to the given
    // executor, and the listener receives this wrapper rather than the raw reader.
    reader.setOnImageAvailableListener(
        r -> executor.execute(() -> listener.onImageAvailable(this)),
        new Handler(Looper.getMainLooper()));
  }
}
