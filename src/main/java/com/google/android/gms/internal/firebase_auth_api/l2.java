/*
 * Has one shared instance in e and no fields.
 */
package com.google.android.gms.internal.firebase_auth_api;

/** An output prefix type. */
public class l2 {
  public static final l2 e = new l2();
}
