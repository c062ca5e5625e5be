/*
 * a starts as a fresh, empty n0_2, not null.
 */
package com.google.android.gms.internal.firebase_auth_api;

/** A lookup response: the users. */
public class m0_2 implements J_2 {
  public n0_2 a = new n0_2();
}
