/*
 * Runs tasks on a fixed pool of two daemon threads named CameraX-io, so queued work never keeps
 * the JVM running.
 */
package support;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class IoExecutor implements Executor {
  private final ExecutorService pool = Executors.newFixedThreadPool(2, runnable -> {
    Thread thread = new Thread(runnable, "CameraX-io");
    thread.setDaemon(true);
    return thread;
  });

  @Override
  public void execute(Runnable command) {
    pool.execute(command);
  }
}
