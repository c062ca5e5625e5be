/*
 * Keeps the last recorded UTC day and a set of unsent days in a private preferences file;
 * getHeartBeatCode adds today at most once, and takeUnsent drains the set. Both are synchronized
 * on the manager, so a record and a drain never interleave.
 */
package heartbeat;

import android.content.Context;
import android.content.SharedPreferences;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.Executor;

/** Records one heartbeat a day in its preferences, and hands the unsent days on once. */
public class HeartBeatManager implements HeartBeatSupplier, HeartBeatSource {
  public final Context appContext;
  public final Executor backgroundExecutor;
  private final SharedPreferences preferences;

  public HeartBeatManager(Context context, Executor backgroundExecutor) {
    this.appContext = context;
    this.backgroundExecutor = backgroundExecutor;
    this.preferences = context.getSharedPreferences("heartbeats", Context.MODE_PRIVATE);
  }

  /** 2 when this call records today's heartbeat, 1 when today was already recorded. */
  public synchronized int getHeartBeatCode() {
    // ISO yyyy-MM-dd text of the UTC day, so the day changes at the same moment in every time
    // zone.
    String today = LocalDate.now(ZoneOffset.UTC).toString();
    if (today.equals(preferences.getString("last", null))) {
      return 1;
    }
    // Copied because the set that preferences return must not be modified.
    Set<String> unsent = new HashSet<>(preferences.getStringSet("unsent", new HashSet<>()));
    unsent.add(today);
    preferences.edit().putString("last", today).putStringSet("unsent", unsent).commit();
    return 2;
  }

  synchronized Set<String> takeUnsent() {
    // The TreeSet sorts the ISO day strings, which puts them in date order.
    Set<String> unsent = new TreeSet<>(preferences.getStringSet("unsent", new HashSet<>()));
    preferences.edit().remove("unsent").commit();
    return unsent;
  }
}
