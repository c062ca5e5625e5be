/*
 * Has one shared instance in e; the class itself holds no data.
 */
package com.google.android.gms.internal.firebase_auth_api;

public class T1_2 {
  /** No passkeys. */
  public static final T1_2 e = new T1_2();
}
