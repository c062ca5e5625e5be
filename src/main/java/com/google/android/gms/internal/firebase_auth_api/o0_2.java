/*
 * Public mutable fields; f starts as an empty n0_2, while the strings and m start null.
 */
package com.google.android.gms.internal.firebase_auth_api;

/** A user: email, display name, photo URL, providers and passkeys. */
public class o0_2 {
  public String b;
  public String d;
  public String e;
  public n0_2 f = new n0_2();
  public T1_2 m;
}
