/*
 * The role depends on the owner: as a reader handle it passes each call to an image source, and as
 * a future callback it hands a result to a processor.
 */
package iid;

import android.media.Image;
import android.util.Log;
import android.view.Surface;
import app.internal.MultiPurposeHandler;
import camera.ImageReaderHandle;
import com.google.common.util.concurrent.FutureCallback;
import dual.DualProcessor;
import helpers.ImageSource;
import java.util.concurrent.Executor;
import nodes.SurfaceLink;

/**
 * Kind 0 hands each reader call on to its image source. Kind 24 hands a linked output to the
 * DualProcessor of its owner, a kind-6 handler.
 */
public class MultiAdapter implements ImageReaderHandle, FutureCallback<Object> {
  public final int kind;
  private final Object owner;

  public MultiAdapter(ImageSource source) {
    // The source becomes the owner, so the reader methods below cast it back to ImageSource; any
    // other owner makes them throw ClassCastException.
    this(source, null, 0, false);
  }

  public MultiAdapter(Object owner, SurfaceLink link, int kind, boolean flag) {
    this.owner = owner;
    this.kind = kind;
  }

  @Override
  public Surface getSurface() {
    return ((ImageSource) owner).getSurface();
  }

  @Override
  public Image acquireLatestImage() {
    return ((ImageSource) owner).acquireLatestImage();
  }

  @Override
  public void close() {
    ((ImageSource) owner).close();
  }

  @Override
  public void setListener(Listener listener, Executor executor) {
    ((ImageSource) owner).setListener(listener, executor);
  }

  /**
   * Works only when the owner is a handler whose primary field holds a DualProcessor; the output
   * is passed on unchanged.
   */
  @Override
  public void onSuccess(Object output) {
    ((DualProcessor) ((MultiPurposeHandler) owner).primary).onOutputSurface(output);
  }

  @Override
  public void onFailure(Throwable t) {
    // A failure is only logged, and the processor receives no output.
    Log.e("DualSurfaceProcessor", "Failed to link the output", t);
  }
}
