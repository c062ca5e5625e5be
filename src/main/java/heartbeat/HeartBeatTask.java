/*
 * Each call records today before draining, so the result includes today unless an earlier drain
 * already took it.
 */
package heartbeat;

import android.util.Base64;
import java.nio.charset.StandardCharsets;
import java.util.Set;
import java.util.concurrent.Callable;

/** Records today's heartbeat and returns the days not yet sent, Base64-encoded, or "". */
public class HeartBeatTask implements Callable<String> {
  public final int kind;
  private final HeartBeatManager manager;

  public HeartBeatTask(HeartBeatManager manager, int kind) {
    this.manager = manager;
    this.kind = kind;
  }

  @Override
  public String call() {
    manager.getHeartBeatCode();
    Set<String> days = manager.takeUnsent();
    if (days.isEmpty()) {
      return "";
    }
    // Sorted days are joined with commas, so three days give "day1,day2,day3", and are then
    // Base64-encoded from UTF-8 on one line.
    byte[] bytes = String.join(",", days).getBytes(StandardCharsets.UTF_8);
    return Base64.encodeToString(bytes, Base64.NO_WRAP);
  }
}
