/*
 * Throws IllegalStateException unless the caller is on the thread that runs the main looper.
 */
package threads;

import android.os.Looper;

public final class ThreadChecks {
  public static void checkMainThread() {
    if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
      throw new IllegalStateException("Not in application's main thread");
    }
  }
}
