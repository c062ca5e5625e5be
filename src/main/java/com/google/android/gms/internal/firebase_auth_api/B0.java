/*
 * Fields are public and set directly; e is a primitive long, so it starts at 0.
 */
package com.google.android.gms.internal.firebase_auth_api;

/** A set-account-info response: providers, id token, refresh token and expiry in seconds. */
public class B0 implements J_2 {
  public n0_2 b;
  public String c;
  public String d;
  public long e;
}
