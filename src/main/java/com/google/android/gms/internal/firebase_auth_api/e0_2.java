/*
 * Holds one shared, final G0_2 instance in the static field b.
 */
package com.google.android.gms.internal.firebase_auth_api;

public class e0_2 {
  public static final G0_2 b = new G0_2();
}
