/*
 * A mutable request holder: its strings start null, and both deletion lists, w and x, start as
 * empty n0_2 instances.
 */
package com.google.android.gms.internal.firebase_auth_api;

/**
 * A set-account-info request: id token, display name, email, password and photo URL, the
 * attributes to delete in w and the providers to delete in x.
 */
public class z0_2 {
  public String b;
  public String c;
  public String d;
  public String e;
  public String u;
  public n0_2 w = new n0_2();
  public n0_2 x = new n0_2();
}
