/*
 * INLINE runs each task on the calling thread; LISTENER runs tasks one at a time, in order, on a
 * daemon thread that does not keep the JVM alive.
 */
package iid;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class IidExecutors {
  public static final Executor INLINE = Runnable::run;
  public static final Executor LISTENER = Executors.newSingleThreadExecutor(runnable -> {
    Thread thread = new Thread(runnable, "iid-listener");
    thread.setDaemon(true);
    return thread;
  });
}
