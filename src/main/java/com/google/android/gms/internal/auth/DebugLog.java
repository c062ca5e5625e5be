/*
 * Writes a debug-level message to the platform log under the given tag.
 */
package com.google.android.gms.internal.auth;

import android.util.Log;

public final class DebugLog {
  public static void debug(String tag, String message) {
    Log.d(tag, message);
  }
}
