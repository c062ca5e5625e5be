/*
 * The reader operations the pipeline uses, plus a listener that receives the handle when an image
 * is available.
 */
package camera;

import android.media.Image;
import android.view.Surface;
import java.util.concurrent.Executor;

public interface ImageReaderHandle {
  Surface getSurface();

  Image acquireLatestImage();

  void close();

  void setListener(Listener listener, Executor executor);

  interface Listener {
    void onImageAvailable(ImageReaderHandle reader);
  }
}
