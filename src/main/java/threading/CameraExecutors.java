/*
 * Returns one shared I/O executor for the whole process, and on each call a new executor that
 * posts tasks to the main looper.
 */
package threading;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;
import support.IoExecutor;

public final class CameraExecutors {
  private static final IoExecutor IO = new IoExecutor();

  public static IoExecutor ioExecutor() {
    return IO;
  }

  public static Executor mainThreadExecutor() {
    return new Handler(Looper.getMainLooper())::post;
  }
}
