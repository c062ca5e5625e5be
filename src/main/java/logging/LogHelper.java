/*
 * Writes a warning log line whose message is the prefix followed directly by the value.
 */
package logging;

import android.util.Log;

public final class LogHelper {
  public static void warn(String prefix, String value, String tag) {
    Log.w(tag, prefix + value);
  }
}
