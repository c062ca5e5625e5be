package com.google.android.gms.internal.auth;

import android.util.Log;

public final class m_2 {
  public static void m(String tag, String message) {
    Log.d(tag, message);
  }
}
